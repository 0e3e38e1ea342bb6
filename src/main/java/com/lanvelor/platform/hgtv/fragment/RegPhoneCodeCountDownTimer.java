/*
 * Counts down the get-code button of phone registration: each tick rewrites the button label with
 * the seconds left, and the finish restores the button.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.CountDownTimer;

import com.lanvelor.hahalive.R;

class RegPhoneCodeCountDownTimer extends CountDownTimer {

	final RegPhoneFragment fragment;

	RegPhoneCodeCountDownTimer(RegPhoneFragment regPhoneFragment, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = regPhoneFragment;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59500 ms left shows as 59s.
		fragment.getCodeButton.setText("(" + millisUntilFinished / 1000L + "s)" + "后重试");
	}

	@Override
	public void onFinish() {
		fragment.getCodeButton.setEnabled(true);
		fragment.codeButtonAllowed = true;
		// The button and flag are reset even when the fragment is detached; only the label, which
		// needs resources, waits for a non-null context.
		if (null != fragment.getContext())
			fragment.getCodeButton.setText(fragment.getContext().getResources()
					.getString(R.string.string_get_code));
	}
}
