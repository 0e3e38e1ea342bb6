/*
 * This timer task posts an empty message to the view's handler, so each tick runs there and not on
 * the Timer thread.
 */
package com.lanvelor.platform.hgtv.widget;

import java.util.TimerTask;

class CountTimerTask extends TimerTask {
	final CountTimerView timerView;
	
	CountTimerTask(CountTimerView view) {
		this.timerView  = view;
	}

	@Override
	public void run() {
		timerView.handler.sendEmptyMessage(0);
	}

}
