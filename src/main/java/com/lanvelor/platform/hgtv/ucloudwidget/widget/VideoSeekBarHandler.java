/*
 * Handler that maps message codes to UVideoMainViewWithSeekBar actions. Code 1 hides and 2 shows
 * the controls, 13 shows and 14 hides loading, and 15 updates progress.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.os.Handler;
import android.os.Message;

class VideoSeekBarHandler extends Handler {
    final UVideoMainViewWithSeekBar view;

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread, so the view
     * methods run on that thread.
     */
    VideoSeekBarHandler(UVideoMainViewWithSeekBar view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.view.hideControls();
                return;
            case 2:
                this.view.showControls();
                return;
            case 13:
                this.view.showLoading();
                return;
            case 14:
                this.view.hideLoading();
                return;
            case 15:
                this.view.updateProgress();
                return;
            // Any other code is ignored.
            default:
                return;
        }
    }
}
