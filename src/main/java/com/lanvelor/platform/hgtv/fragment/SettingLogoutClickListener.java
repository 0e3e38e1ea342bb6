/*
 * Logs the user out by clearing each store of the session in turn, announcing it with a
 * MarkerMsgAx event, and closing the settings activity.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanvelor.biz.property.PropertyValues;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.activity.HomeActivity;
import com.lanvelor.platform.hgtv.message.MarkerMsgAx;
import com.lanvelor.platform.hgtv.tcp.result.LoginTcpResult;

import org.greenrobot.eventbus.EventBus;

import tutu.LiveRoomState;
import tutu.UserInfoStore;

class SettingLogoutClickListener implements OnClickListener {
	
	final SettingFragment fragment;
	
	SettingLogoutClickListener(SettingFragment settingFragment) {
		fragment = settingFragment;
	}

	@Override
	public void onClick(View view) {
		HGApplicaiton.setLoginTcpResult((LoginTcpResult) null);
		PropertyValues.loginToken.set("");
		LiveRoomState.getInstance().clearUserInfo();
		// A fresh UserInfoStore is built on the current context and kept in the fragment before it
		// is cleared.
		fragment.cacheHelper = new UserInfoStore(fragment.getContext());
		fragment.cacheHelper.clear();
		EventBus.getDefault().post(new MarkerMsgAx());
		// The static HomeActivity flag is set to true before the activity closes.
		HomeActivity.tokenExpiredShown = true;
		// Finish comes last because the steps above still read the fragment's context.
		fragment.getActivity().finish();
	}
}
