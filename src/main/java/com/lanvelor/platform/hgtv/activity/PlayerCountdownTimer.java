/*
 * Countdown timer tied to PlayerActivity.
 */
package com.lanvelor.platform.hgtv.activity;

import android.os.CountDownTimer;

class PlayerCountdownTimer extends CountDownTimer {
    final PlayerActivity activity;

    PlayerCountdownTimer(PlayerActivity activity, long millis, long countDownInterval) {
        super(millis, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Each tick starts the chat client unless isFullscreenAllowed is set; in that case the
        // flag is cleared instead, so the next tick starts the client.
        if (!activity.isFullscreenAllowed) {
            activity.chatClient.onStart();
        } else {
            activity.isFullscreenAllowed = false;
        }
    }

    @Override
    public void onFinish() {
        // When the countdown ends, activity.freeWatchTimer is started.
        activity.freeWatchTimer.start();
    }
}
