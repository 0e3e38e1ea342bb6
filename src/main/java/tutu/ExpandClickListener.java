/*
 * Toggles a header text view in AnchorVideoAdapter between its full text height and a collapsed
 * number of lines, rotating the expand icon to match. Each click flips expanded. Only when the
 * text has more than three lines does it start a HeightAnimation that shifts the view's height by
 * a computed delta over 350 ms.
 */
package tutu;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

class ExpandClickListener implements View.OnClickListener {
	final AnchorVideoAdapter.AnchorHeaderHolder holder;
	final AnchorVideoAdapter outer;
	boolean expanded;

	ExpandClickListener(AnchorVideoAdapter.AnchorHeaderHolder holder, AnchorVideoAdapter outer) {
		this.holder = holder;
		this.outer = outer;
		// Starts as expanded, so the first click collapses.
		expanded = true;
	}

	@Override
	public void onClick(View v) {
		expanded = !expanded;

		Animation anim = null;
		holder.liveBroadcastView.clearAnimation();
		int _initalHeight = holder.liveBroadcastView.getHeight();
		if (holder.liveBroadcastView.getLineCount() > 3) {
			if (expanded) {
				// The delta runs from the current height to the full text height. For example, 6
				// lines of 40 px with a current height of 120 gives 240 − 120 = 120 px of growth.
				int _targetHeight = holder.liveBroadcastView.getLineHeight() * holder.liveBroadcastView.getLineCount() - _initalHeight;
				RotateAnimation animation = new RotateAnimation(0, 180,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(350);
				animation.setFillAfter(true);
				holder.expandIcon.startAnimation(animation);
				holder.expandIcon.setSelected(true);
				anim = new HeightAnimation(this, _initalHeight, _targetHeight);
			} else {
				// The delta is negative when shrinking. With maxCollapsedLines of 3, 40 px lines
				// and a current height of 240, it is 120 − 240 = −120.
				final int _targetHeight = holder.liveBroadcastView.getLineHeight() * outer.maxCollapsedLines - _initalHeight;
				RotateAnimation animation = new RotateAnimation(180, 0,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(350);
				animation.setFillAfter(true);
				holder.expandIcon.startAnimation(animation);
				holder.expandIcon.setSelected(true);
				anim = new HeightAnimation(this, _initalHeight, _targetHeight);
			}
			anim.setDuration(350);
			holder.liveBroadcastView.startAnimation(anim);
		}
	}
}
