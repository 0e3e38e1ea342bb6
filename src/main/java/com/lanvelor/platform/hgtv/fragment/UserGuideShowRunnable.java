/*
 * Builds the guide overlay once the user page has been laid out. A dimmed strip sits above the
 * beAnchorLayout row, a transparent gap lies over that row, and an inflated tip panel sits below
 * it, all stacked in a LinearLayout added to userFrame. The close button and a 5000 ms delayed
 * GuideHideRunnable both hide that same layout field.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lanvelor.hahalive.R;

class UserGuideShowRunnable implements Runnable {
	
	final UserFragment fragment;
	final LinearLayout layout;
	
	UserGuideShowRunnable(UserFragment userFragment, LinearLayout linearLayout) {
		fragment = userFragment;
		layout = linearLayout;
	}

	@Override
	public void run() {
		// Heights come from live views, so this must run after layout; before it, getHeight and
		// getTop return 0 and the strips collapse.
		int itemHeight = fragment.beAnchorLayout.getHeight();
		int topHeight = fragment.beAnchorLayout.getTop();
		View topView = new View(fragment.getContext());
		topView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, topHeight));
		// #60000000 is black with partial alpha, dimming what lies above the row, while the 0x0000
		// centre stays fully transparent so the row shows through.
		topView.setBackgroundColor(Color.parseColor("#60000000"));
		View centerView = new View(fragment.getContext());
		centerView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
		centerView.setBackgroundColor(0x0000);
		FrameLayout bottomView = (FrameLayout) LayoutInflater.from(
				fragment.getContext()).inflate(
				R.layout.layout_show_function_guide, null);
		// The bottom panel fills the rest of the frame: with top 300, height 120, bottom 420 and a
		// frame of 1600, the strips are 300, 120 and 1180.
		bottomView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				fragment.userFrame.getHeight()
						- fragment.beAnchorLayout.getBottom()));
		layout.addView(topView);
		layout.addView(centerView);
		layout.addView(bottomView);
		fragment.userFrame.addView(layout);
		((ImageButton) bottomView.findViewById(R.id.img_btn_close_tips))
				.setOnClickListener(new GuideCloseClickListener(this));
		layout.postDelayed(new GuideHideRunnable(this), 5000);
	}
}
