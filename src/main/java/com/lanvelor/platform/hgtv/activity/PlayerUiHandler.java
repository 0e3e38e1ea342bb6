/*
 * Handler for PlayerActivity that calls resetState when it gets a message with what 1 and ignores
 * every other code.
 */
package com.lanvelor.platform.hgtv.activity;

import android.os.Handler;
import android.os.Message;

class PlayerUiHandler extends Handler {
    final PlayerActivity activity;

    PlayerUiHandler(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.resetState();
                break;
            default:
                break;
        }
    }
}
