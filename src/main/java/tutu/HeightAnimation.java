/*
 * Animation that sets ExpandClickListener's text view height on each frame to startHeight plus
 * heightDelta scaled by interpolated time. For example, 120 and −60 at half time give 90.
 */
package tutu;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class HeightAnimation extends Animation {
	final ExpandClickListener parent;
	final int startHeight;
	final int heightDelta;

	HeightAnimation(ExpandClickListener parent, int startHeight, int heightDelta) {
		this.parent = parent;
		this.startHeight = startHeight;
		this.heightDelta = heightDelta;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		parent.holder.liveBroadcastView.setHeight((int) (startHeight + heightDelta * interpolatedTime));
	}
}
