/*
 * Passes every message it receives, whatever its what or data, to CountTimerView.onTick on this
 * Handler's looper thread.
 */
package com.lanvelor.platform.hgtv.widget;

import android.os.Handler;
import android.os.Message;

class CountTimerHandler extends Handler{
	final CountTimerView timerView;
	
	CountTimerHandler(CountTimerView view) {
		this.timerView = view;
	}
	
	@Override
	public void handleMessage(Message msg) {
		timerView.onTick();
	}
	
}
