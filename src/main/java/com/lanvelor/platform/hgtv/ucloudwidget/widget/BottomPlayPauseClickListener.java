/*
 * Forwards a play/pause click to the UBottomView's listener when one is set, then calls
 * setSpeed(0) on the view's mediaPlayer in every case.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class BottomPlayPauseClickListener implements View.OnClickListener {
    final UBottomView view;

    BottomPlayPauseClickListener(UBottomView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.listener != null) {
            this.view.listener.onPlayPauseClicked(v);
        }
        this.view.mediaPlayer.setSpeed(0);
    }
}
