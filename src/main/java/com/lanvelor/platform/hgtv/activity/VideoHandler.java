/*
 * Routes messages from VideoActivity's handler. Code 291 calls playCurrentVideo, and every other
 * code gets only the base handling.
 */
package com.lanvelor.platform.hgtv.activity;

import android.os.Handler;
import android.os.Message;

class VideoHandler extends Handler {
    final VideoActivity activity;

    VideoHandler(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // 291 asks for the current video to be played
        if(message.what == 291) {
            this.activity.playCurrentVideo();
        }

    }
}
