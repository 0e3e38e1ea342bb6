/*
 * Passes a click on the UBottomVideoView's video area to its controlListener as a screen toggle,
 * if such a listener is set.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class BottomVideoClickListener implements View.OnClickListener {
    final UBottomVideoView view;

    BottomVideoClickListener(UBottomVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.controlListener != null) {
            this.view.controlListener.onToggleScreenClicked(v);
        }
    }
}
