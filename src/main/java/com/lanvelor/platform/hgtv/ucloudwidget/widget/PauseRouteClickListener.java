/*
 * Forwards a route click on the pause overlay to UPauseView's pauseListener, and does nothing
 * while no listener is set.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class PauseRouteClickListener implements View.OnClickListener {
    final UPauseView view;

    PauseRouteClickListener(UPauseView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.pauseListener != null) {
            this.view.pauseListener.onRouteClick(v);
        }
    }
}
