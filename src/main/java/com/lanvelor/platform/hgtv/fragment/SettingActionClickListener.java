/*
 * Routes the tap to the fragment's showClearCacheDialog, so the dialog and its buttons are set up
 * there.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class SettingActionClickListener implements OnClickListener {
	
	final SettingFragment fragment;
	
	SettingActionClickListener(SettingFragment settingFragment) {
		fragment = settingFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.showClearCacheDialog();
	}
}
