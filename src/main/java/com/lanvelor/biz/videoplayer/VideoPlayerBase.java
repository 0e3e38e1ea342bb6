/*
 * The base frame of VideoPlayer, which stores the hardware-decoder status in the private
 * "VideoPlayer" preferences. isMediaCodecUsable treats any value except MEDIA_CODEC_FAILED,
 * including the default 0, as usable. onMediaCodecFailed schedules a MediaCodecStatusReset on this
 * view's message queue, and while pendingStatusReset is set, later failures post nothing more.
 */
package com.lanvelor.biz.videoplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.FrameLayout;

/**
 * Keeps the hardware-decoder state of the player. "MediaCodecStatus" becomes 2 once hardware
 * decoding has failed on this device, and from then on the player decodes in software.
 */
public class VideoPlayerBase extends FrameLayout {
    static final String PREFERENCES_NAME = "VideoPlayer";
    static final String KEY_MEDIA_CODEC_STATUS = "MediaCodecStatus";
    static final int MEDIA_CODEC_FAILED = 2;

    Runnable pendingStatusReset;

    public VideoPlayerBase(Context context) {
        super(context);
    }

    SharedPreferences preferences() {
        return getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    boolean isMediaCodecUsable() {
        return preferences().getInt(KEY_MEDIA_CODEC_STATUS, 0) != MEDIA_CODEC_FAILED;
    }

    /**
     * Marks hardware decoding as failed, once, on the UI thread.
     */
    void onMediaCodecFailed() {
        if (pendingStatusReset == null) {
            pendingStatusReset = new MediaCodecStatusReset(this);
            post(pendingStatusReset);
        }
    }
}
