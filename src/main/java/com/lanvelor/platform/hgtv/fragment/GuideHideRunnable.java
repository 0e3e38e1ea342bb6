/*
 * Timed counterpart of GuideCloseClickListener: it is posted with a 5000 ms delay and hides the
 * same guide layout with View.GONE (8).
 */
package com.lanvelor.platform.hgtv.fragment;

class GuideHideRunnable implements Runnable {
	
	final UserGuideShowRunnable guide;
	
	GuideHideRunnable(UserGuideShowRunnable userGuideShowRunnable) {
		guide = userGuideShowRunnable;
	}

	@Override
	public void run() {
		guide.layout.setVisibility(8);
	}
}
