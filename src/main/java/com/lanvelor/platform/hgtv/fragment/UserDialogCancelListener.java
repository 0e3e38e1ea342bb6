/*
 * Handles the cancel button of a dialog shown from the user page; it dismisses only that
 * CommonDialog and leaves the page as it was.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanvelor.platform.hgtv.widget.CommonDialog;

class UserDialogCancelListener implements OnClickListener {
	
	final UserFragment fragment;
	final CommonDialog dialog;
	
	UserDialogCancelListener(UserFragment userFragment, CommonDialog commonDialog) {
		fragment = userFragment;
		dialog = commonDialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
