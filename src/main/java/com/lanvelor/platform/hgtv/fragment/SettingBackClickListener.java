/*
 * Handles the back button of the settings screen by finishing the whole host activity rather than
 * popping a fragment.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class SettingBackClickListener implements OnClickListener {
	
	final SettingFragment fragment;
	
	SettingBackClickListener(SettingFragment settingFragment) {
		fragment = settingFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.getActivity().finish();
	}
}
