/*
 * A base activity that tells ForegroundTracker it is in the foreground while resumed and in the
 * background once paused, on top of what AdaActivity does on resume and pause.
 */
package com.lanvelor.appbiz.ui.widget;

import com.lanvelor.ioc.ui.widget.AdaActivity;

import tutu.ForegroundTracker;

public class BaseActivity extends AdaActivity {
	@Override
	protected void onResume() {
		super.onResume();
		// Set after super.onResume() and cleared in onPause(), so the tracker mirrors visibility.
		ForegroundTracker.setForeground(this, true);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ForegroundTracker.setForeground(this, false);
	}
}
