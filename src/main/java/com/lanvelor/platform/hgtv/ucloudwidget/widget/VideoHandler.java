package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Maps each message code to an owner method; unknown codes are ignored.
 */
class VideoHandler extends Handler
{
    final UVideoMainView owner;

    VideoHandler(UVideoMainView owner)
    {
        this.owner=owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
            case 1:
                owner.showControls();
                // Removing the earlier post keeps only one pending progressRunnable, run 5000 ms
                // after the latest code 1.
                if(owner.progressRunnable!=null) {
                    removeCallbacks(owner.progressRunnable);
                }
                postDelayed(owner.progressRunnable, 5000L);
                break;
            case 2:
                owner.toggleControlsForKeyboard();
                break;
            case 7:
                owner.hideLoading();
                break;
            case 8:
                owner.updateProgress();
                break;
            case 13:
                owner.updateVideoSize();
                break;
            case 14:
                owner.refreshView();
                break;
            case 15:
                owner.reset();
                break;
            case 16:
                owner.showLoading();
                break;
            case 17:
                owner.showChangeRoute();
                break;
            case 18:
                owner.hideChangeRoute();
                break;
            default:
                break;
        }
    }
}
