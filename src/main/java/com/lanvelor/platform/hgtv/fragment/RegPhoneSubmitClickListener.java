/*
 * Validates the full phone registration form and, when every check passes, posts a TripleStringMsg
 * on the default EventBus. The message holds the phone number, the CryptoUtils MD5 of the
 * password, and the verification code. Checks run in a fixed order, and the first failure shows
 * its toast and ends the click: network, all three fields filled, phone pattern, password length,
 * then the agreement box.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.message.TripleStringMsg;
import com.lanvelor.platform.hgtv.utils.CryptoUtils;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

class RegPhoneSubmitClickListener implements OnClickListener {

	final RegPhoneFragment fragment;

	RegPhoneSubmitClickListener(RegPhoneFragment regPhoneFragment) {
		fragment = regPhoneFragment;
	}

	@Override
	public void onClick(View arg0) {
		if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
			Toast.makeText(fragment.getContext(), R.string.please_check_network, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(fragment.phoneInput.getText().toString())
				|| TextUtils.isEmpty(fragment.passwordInput.getText().toString())
				|| TextUtils.isEmpty(fragment.codeInput.getText().toString())) {
			Toast.makeText(fragment.getContext(),
					fragment.getContext().getResources().getString(R.string.tips_input_all), Toast.LENGTH_SHORT).show();
		} else if (!InputUtils.matches(fragment.phoneInput.getText().toString(), "[1][3-8]\\d{9}")) {
			// Same 11-digit pattern as the send-code check: a 1, then 3 to 8, then nine digits.
			Toast.makeText(fragment.getContext(), R.string.please_input_correct_phonenumber, Toast.LENGTH_SHORT)
					.show();
		} else if (!InputUtils.matches(fragment.passwordInput.getText().toString(), "^.{6,20}$")) {
			// Any 6 to 20 characters pass: "abcdef" passes, while the five-character "abc12" does
			// not.
			Toast.makeText(fragment.getContext(), R.string.password_regx, Toast.LENGTH_SHORT).show();
		} else if (!fragment.agreeCheckBox.isChecked()) {
			Toast.makeText(fragment.getContext(), R.string.read_agree_protocol, Toast.LENGTH_SHORT).show();
		} else {
			// The password goes through CryptoUtils.md5 here, so subscribers receive the hashed
			// form rather than the typed text.
			EventBus.getDefault().post(
					new TripleStringMsg(fragment.phoneInput.getText().toString(), CryptoUtils.md5(fragment
							.passwordInput.getText().toString()), fragment.codeInput.getText().toString()));
		}

	}

}
