/*
 * Forwards a play click on the pause overlay to UPauseView's pauseListener when one is present,
 * then calls setSpeed(0) on the view's routeCallback in every case.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class PausePlayClickListener implements View.OnClickListener {
    final UPauseView view;

    PausePlayClickListener(UPauseView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.pauseListener != null) {
            this.view.pauseListener.onPlayClick(v);
        }
        this.view.routeCallback.setSpeed(0);
    }
}
