/*
 * Handles the cancel button of a settings dialog; it only dismisses the dialog it was built with,
 * and the cache and settings are left as they were.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanvelor.platform.hgtv.widget.CommonDialog;

class SettingDialogCancelListener implements OnClickListener {
	
	final SettingFragment fragment;
	final CommonDialog dialog;
	
	SettingDialogCancelListener(SettingFragment settingFragment, CommonDialog commonDialog) {
		fragment = settingFragment;
		dialog = commonDialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
