/*
 * Handles the result of the user-info request. On success it stores the UserBean on the fragment,
 * switches the page to its logged-in views, and copies profile fields into the LiveRoomState
 * singleton before showUserInfo refreshes the view. Failure only logs.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.net.Uri;
import android.view.View;

import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.UserBean;

import tutu.HttpCallback;
import tutu.LiveRoomState;
import tutu.Logger;

class UserInfoCallback implements HttpCallback {
	
	final UserFragment fragment;
	
	UserInfoCallback(UserFragment userFragment) {
		fragment = userFragment;
	}

	@Override
	public void onSucceed(BaseBean baseBean) {
		// The uid is read from the stored login result first, so a null login result throws before
		// any view changes; uid 1024 gives the fallback name 用户1024.
		String noneNickName = "用户" + HGApplicaiton
				.getLoginTcpResult().uid;
		fragment.userInfo = (UserBean) baseBean;
		fragment.headImageView.setImageURI(Uri
				.parse(fragment.userInfo.getData().getAvatar_url()));
		fragment.loginNowButton.setVisibility(View.GONE);
		fragment.loggedInLayout.setVisibility(View.VISIBLE);
		// An empty nickname shows the uid fallback name instead.
		fragment.userNameView.setText(fragment
				.userInfo.getData().getNickname()
				.equals("") ? noneNickName : fragment
				.userInfo.getData().getNickname());
		String userPhone = fragment
				.userInfo.getData().getPhone_num();
		String userSex = fragment
				.userInfo.getData().getSex() + "";
		String userName = fragment
				.userInfo.getData().getNickname();
		String userHeadUrl = fragment
				.userInfo.getData().getAvatar_url();
		int userHaHaDou = fragment
				.userInfo.getData().getHahadou();
		int userXiaoDian = fragment
				.userInfo.getData().getXiaodian();
		// Fields go into LiveRoomState under these setters: phone through setSignature, sex as a
		// string through setNickname, nickname through setUserName, avatar through setAvatar,
		// hahadou through setScore, and xiaodian through setIndex.
		LiveRoomState.getInstance()
				.setSignature(userPhone);
		LiveRoomState.getInstance()
				.setNickname(userSex);
		LiveRoomState.getInstance()
				.setUserName(userName);
		LiveRoomState.getInstance()
				.setAvatar(userHeadUrl);
		LiveRoomState.getInstance()
				.setScore(userHaHaDou);
		LiveRoomState.getInstance()
				.setIndex(userXiaoDian);
		fragment.showUserInfo();
	}

	@Override
	public void onFailed(String errorMessage) {
		// Failure leaves the views unchanged and only writes an error log.
		Logger.e("UserFragment",
				"get user info failure");
	}
}
