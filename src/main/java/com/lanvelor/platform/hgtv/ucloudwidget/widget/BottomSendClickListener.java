package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class BottomSendClickListener implements View.OnClickListener {
    final UBottomView view;

    BottomSendClickListener(UBottomView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.listener != null) {
            this.view.listener.onSendClicked(v);
        }
        // Speed is reset to 0 even when no listener is set.
        this.view.mediaPlayer.setSpeed(0);
    }
}
