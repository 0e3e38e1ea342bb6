/*
 * Handles the close button of the feature guide by hiding the overlay layout built by
 * UserGuideShowRunnable, ahead of its timed hide.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class GuideCloseClickListener implements OnClickListener {
	
	final UserGuideShowRunnable guide;
	
	GuideCloseClickListener(UserGuideShowRunnable userGuideShowRunnable) {
		guide = userGuideShowRunnable;
	}

	@Override
	public void onClick(View view) {
		// 8 is View.GONE; the overlay stays attached to the frame and is only hidden.
		guide.layout.setVisibility(8);
	}
}
