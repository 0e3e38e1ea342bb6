/*
 * Opens the about page by pushing a new AboutFragment onto the host SettingActivity; the cast
 * requires the fragment's context to be that activity.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanvelor.platform.hgtv.activity.SettingActivity;

class SettingAboutClickListener implements OnClickListener {
	
	final SettingFragment fragment;
	
	SettingAboutClickListener(SettingFragment settingFragment) {
		fragment = settingFragment;
	}

	@Override
	public void onClick(View v) {
		AboutFragment aboutFragment = new AboutFragment();
		((SettingActivity) fragment.getContext()).pushFragment(aboutFragment);
	}
}
