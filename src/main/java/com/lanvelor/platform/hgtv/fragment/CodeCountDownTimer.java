/*
 * Drives the get-code button's countdown label on every tick and restores the button's normal
 * label when the countdown ends.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.CountDownTimer;

import com.lanvelor.hahalive.R;

class CodeCountDownTimer extends CountDownTimer {
    private final PswForgetFragment fragment;

    CodeCountDownTimer(PswForgetFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59500 ms remaining shows as 59s.
        fragment.getCodeButton.setText("(" + millisUntilFinished / 1000 + "s)后重试");
    }

    @Override
    public void onFinish() {
        // Re-enabling happens only here. The timer never disables the button itself, so whoever
        // starts it does that.
        fragment.getCodeButton.setEnabled(true);
        fragment.getCodeButton.setText(fragment.getContext().getResources().getString(R.string.string_get_code));
    }
}
