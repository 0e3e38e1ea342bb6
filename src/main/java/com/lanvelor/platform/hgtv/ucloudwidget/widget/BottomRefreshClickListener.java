/*
 * Forwards a refresh click to the UBottomView's listener when one is set, then calls setSpeed(0)
 * on the view's mediaPlayer in every case.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class BottomRefreshClickListener implements View.OnClickListener {
    final UBottomView view;

    BottomRefreshClickListener(UBottomView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.listener != null) {
            this.view.listener.onRefreshClicked(v);
        }
        this.view.mediaPlayer.setSpeed(0);
    }
}
