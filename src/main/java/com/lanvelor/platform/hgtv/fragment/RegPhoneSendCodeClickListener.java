/*
 * Validates the registration phone number before a code is requested. An empty field, no network,
 * or a number outside the pattern each show a toast and stop the click. Only a passing number is
 * posted as NameCountMsg(phone, 1) on the default EventBus.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.message.NameCountMsg;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

class RegPhoneSendCodeClickListener implements OnClickListener {

	final RegPhoneFragment fragment;

	RegPhoneSendCodeClickListener(RegPhoneFragment regPhoneFragment) {
		fragment = regPhoneFragment;
	}

	@Override
	public void onClick(View view) {
		// Checks run in order and the first failure wins, so an empty field reports the missing
		// number even when offline.
		if (TextUtils.isEmpty(fragment.phoneInput.getText().toString())) {
			Toast.makeText(fragment.getContext(), fragment.getContext().getResources().getString(R.string.tips_input_phone), Toast.LENGTH_SHORT).show();
		} else if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
			Toast.makeText(fragment.getContext(),
					fragment.getContext().getResources().getString(R.string.please_check_network), Toast.LENGTH_SHORT)
					.show();
		} else if (!InputUtils.matches(fragment.phoneInput.getText().toString(), "[1][3-8]\\d{9}")) {
			// The pattern asks for 11 digits: a 1, then 3 to 8, then nine more digits. 13812345678
			// fits; 12812345678 does not.
			Toast.makeText(fragment.getContext(), R.string.please_input_correct_phonenumber, Toast.LENGTH_SHORT)
					.show();
		} else {
			EventBus.getDefault().post(new NameCountMsg(fragment.phoneInput.getText()
					.toString(), 1));
		}
	}
}
