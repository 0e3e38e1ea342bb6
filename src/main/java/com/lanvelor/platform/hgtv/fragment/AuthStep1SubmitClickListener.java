/*
 * Sends a phone-code request from the first authentication step when the network is up; otherwise
 * it only shows a short toast.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.AnchorAuthActivity;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

class AuthStep1SubmitClickListener implements OnClickListener {

	final AuthStep1Fragment fragment;

	AuthStep1SubmitClickListener(AuthStep1Fragment authStep1Fragment) {
		fragment = authStep1Fragment;
	}

	@Override
	public void onClick(View view) {
		// The else branch casts the fragment's context to AnchorAuthActivity and reads the token
		// from the stored login result, so it needs that host activity and a logged-in session.
		if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
			Toast.makeText(fragment.getContext(), "请检查网络", Toast.LENGTH_SHORT)
					.show();
		} else {
			((AnchorAuthActivity) fragment.getContext()).requestPhoneCode(
					fragment.phoneInput.getText().toString(), HGApplicaiton
							.getLoginTcpResult().token);
		}
	}
}
