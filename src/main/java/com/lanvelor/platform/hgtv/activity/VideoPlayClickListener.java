/*
 * Handles the video network dialog's button.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class VideoPlayClickListener implements View.OnClickListener {
    final VideoActivity activity;
    final boolean shouldStop;

    VideoPlayClickListener(VideoActivity activity, boolean shouldStop) {
        this.activity = activity;
        this.shouldStop = shouldStop;
    }

    @Override
    public void onClick(View view) {
        // With no player view, nothing is started or toggled, but the dialog is still dismissed
        // below.
        if(this.activity.videoPlayerView != null) {
            // Playback goes through the handler message rather than a direct call, so it runs when
            // VideoHandler processes the message.
            if(!this.shouldStop) {
                this.activity.messageHandler.sendEmptyMessage(291);
            } else if(this.activity.videoPlayerView != null) {
                this.activity.videoPlayerView.toggleControls();
            }
        }

        this.activity.networkDialog.dismiss();
    }
}
