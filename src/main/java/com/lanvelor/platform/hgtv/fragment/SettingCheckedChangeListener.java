/*
 * Writes every change of the switch straight into the fragment's wifiSettings through
 * setViewOnlyWifi, passing the new checked state with no further check.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class SettingCheckedChangeListener implements OnCheckedChangeListener {
	
	final SettingFragment fragment;
	
	SettingCheckedChangeListener(SettingFragment settingFragment) {
		fragment = settingFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		fragment.wifiSettings.setViewOnlyWifi(arg1);
	}
}
