/*
 * Handler that turns message codes posted for a UVideoMainView into calls on that view. It runs
 * them in arrival order on the thread whose Looper was current when the handler was built.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Maps each message code to an owner method; unknown codes are ignored. The codes are
 * UVideoMainView's MSG_* constants (7/8 setting menu, 13/14 loading, 15 progress, 16 hide all).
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
            // Code 1 shows the controls and restarts the 5000 ms countdown for progressRunnable.
            // Removing any pending copy first means repeated code-1 messages lead to a single run,
            // 5 s after the last one.
            case 1:
                owner.showControls();
                if(owner.progressRunnable!=null) {
                    removeCallbacks(owner.progressRunnable);
                }
                postDelayed(owner.progressRunnable, 5000L);
                break;
            // Codes 2 and 16 both lead to toggleControlsForKeyboard.
            case 2:
                owner.toggleControlsForKeyboard();
                break;
            case 7:
                owner.showSettingMenu();
                break;
            case 8:
                owner.hideSettingMenu();
                break;
            case 13:
                owner.showLoading();
                break;
            case 14:
                owner.hideLoading();
                break;
            case 15:
                owner.updateProgress();
                break;
            case 16:
                owner.toggleControlsForKeyboard();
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
