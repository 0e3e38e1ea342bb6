/*
 * Handler for PlayerActivity that adds a gift view to presentAnimationLayout for each message
 * whose what is 291 and ignores all other codes.
 */
package com.lanvelor.platform.hgtv.activity;

import android.os.Handler;
import android.os.Message;

class PlayerMessageHandler extends Handler {
    final PlayerActivity activity;

    PlayerMessageHandler(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 291) {
            activity.presentAnimationLayout.addGiftView();
        }
    }
}
