/*
 * Handles the login button of a user-page dialog: it opens LoginControllerActivity for a result
 * and then dismisses the dialog.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanvelor.platform.hgtv.activity.HomeActivity;
import com.lanvelor.platform.hgtv.activity.LoginControllerActivity;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

class UserLoginClickListener implements OnClickListener {
	
	final UserFragment fragment;
	final CommonDialog dialog;
	
	UserLoginClickListener(UserFragment userFragment, CommonDialog commonDialog) {
		fragment = userFragment;
		dialog = commonDialog;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getContext(),
				LoginControllerActivity.class);
		// The activity is started through the host activity with HomeActivity.REQUEST_LOGIN, so
		// the result returns to that activity's onActivityResult rather than the fragment's.
		fragment.getActivity().startActivityForResult(intent,
				HomeActivity.REQUEST_LOGIN);
		dialog.dismiss();
	}
}
