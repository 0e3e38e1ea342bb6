/*
 * Passes the video view's info and end-of-video callbacks to the player's eventListener, keeping
 * every statistic argument unchanged and in the same order.
 */
package com.lanvelor.biz.videoplayer;

import com.lanvelor.mediasdk.videoplayer.IjkVideoView;

class PlayerEventForwarder implements IjkVideoView.InfoListener {

    final VideoPlayer player;
    PlayerEventForwarder(VideoPlayer v) {
        player = v;
    }

    @Override
    public void onVideoInfo(String videoPath, float videoCacheSize, float videoBufferSize, long videoDownSpeed, long videoUpSpeed,
                            long videoLoadedDuration, long videoLoadDuration, long videoSeekDuration, long videoDuration) {
        // The player's eventListener field is read on every callback, so replacing that listener
        // redirects all later events.
        player.eventListener.onVideoInfo(videoPath, videoCacheSize, videoBufferSize, videoDownSpeed, videoUpSpeed,
                videoLoadedDuration, videoLoadDuration, videoSeekDuration, videoDuration);
    }

    @Override
    public void onVideoEnd() {
        player.eventListener.onVideoEnd();
    }
}
