/*
 * Starts the update check on the host activity; the cast requires the fragment's context to be a
 * SettingActivity.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanvelor.platform.hgtv.activity.SettingActivity;

class SettingNavClickListener implements OnClickListener {
	
	final SettingFragment fragment;
	
	SettingNavClickListener(SettingFragment settingFragment) {
		fragment = settingFragment;
	}

	@Override
	public void onClick(View view) {
		((SettingActivity) fragment.getContext()).checkUpdate();
	}
}
