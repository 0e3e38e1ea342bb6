/*
 * Runs the countdown for the step-one code button. Each tick shows the whole seconds left and
 * clears the fragment's codeButtonAllowed flag. Finishing re-enables the button, sets the flag
 * again and restores the get-code label from resources.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.CountDownTimer;

import com.lanvelor.hahalive.R;

class AuthStep1CountDownTimer extends CountDownTimer {
    final AuthStep1Fragment fragment;

    AuthStep1CountDownTimer(AuthStep1Fragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,400 ms remaining shows as "(59s)".
        fragment.getCodeButton.setText("(" + millisUntilFinished / 1000 + "s)后重试");
        fragment.codeButtonAllowed = false;
    }

    @Override
    public void onFinish() {
        fragment.getCodeButton.setEnabled(true);
        fragment.codeButtonAllowed = true;
        fragment.getCodeButton.setText(fragment.getContext().getResources().getString(R.string.string_get_code));
    }
}
