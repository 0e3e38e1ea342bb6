/*
 * Turns a tap on the phone registration screen into a FragmentTab(0, null) event on the default
 * EventBus, so the switch itself happens in whichever subscriber handles that event.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanvelor.platform.hgtv.message.FragmentTab;

import org.greenrobot.eventbus.EventBus;

class RegPhoneEventClickListener implements OnClickListener {

	final RegPhoneFragment fragment;

	RegPhoneEventClickListener(RegPhoneFragment regPhoneFragment) {
		fragment = regPhoneFragment;
	}

	@Override
	public void onClick(View view) {
		EventBus.getDefault().post(new FragmentTab(0, null));
	}
}
