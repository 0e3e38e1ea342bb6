/*
 * Runnable that stores 2 under the MediaCodecStatus preference key, then clears the player's
 * pendingStatusReset field.
 */
package com.lanvelor.biz.videoplayer;

class MediaCodecStatusReset implements Runnable {
    final VideoPlayerBase player;

    MediaCodecStatusReset(VideoPlayerBase v) {
        player = v;
    }

    @Override
    public void run() {
        player.preferences().edit().putInt("MediaCodecStatus", 2).commit();
        player.pendingStatusReset = null;
    }
}
