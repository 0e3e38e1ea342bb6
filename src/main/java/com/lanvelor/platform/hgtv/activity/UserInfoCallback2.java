/*
 * Copies the fetched user profile into UserCenterActivity's views and into the shared
 * LiveRoomState singleton. The avatar, nickname, sex label and phone number are shown. Rows that
 * need a phone number are hidden when it is empty.
 */
package com.lanvelor.platform.hgtv.activity;

import android.net.Uri;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.UserBean;
import com.lanvelor.platform.hgtv.utils.AppUtils2;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import tutu.HttpCallback;
import tutu.LiveRoomState;

class UserInfoCallback2 implements HttpCallback {
    final UserCenterActivity activity;

    UserInfoCallback2(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseBean bean) {
        UserBean userBean = (UserBean)bean;
        this.activity.headImg.setImageURI(Uri.parse(userBean.getData().getAvatar_url()));
        this.activity.nickNameText.setText(userBean.getData().getNickname());
        // Sex 0 shows "男" and 1 shows "女"; any other value leaves the previous text in place.
        if(userBean.getData().getSex() == 0) {
            this.activity.sexText.setText("男");
        } else if(userBean.getData().getSex() == 1) {
            this.activity.sexText.setText("女");
        }

        this.activity.phoneNumberText.setText(userBean.getData().getPhone_num());
        // Without a phone number, the password and phone rows are hidden (4 = INVISIBLE).
        if(AppUtils2.isEmpty(userBean.getData().getPhone_num())) {
            this.activity.passwordItem.setVisibility(4);
            this.activity.phoneNumberItem.setVisibility(4);
        }

        // In LiveRoomState, the sex goes to setNickname as a string, the phone number to
        // setSignature, hahadou to setScore and xiaodian to setIndex. Other code reading those
        // fields gets these values.
        LiveRoomState.getInstance().setUserName(userBean.getData().getNickname());
        LiveRoomState.getInstance().setNickname("" + userBean.getData().getSex());
        LiveRoomState.getInstance().setSignature(userBean.getData().getPhone_num());
        LiveRoomState.getInstance().setAvatar(userBean.getData().getAvatar_url());
        LiveRoomState.getInstance().setScore(userBean.getData().getHahadou());
        LiveRoomState.getInstance().setIndex(userBean.getData().getXiaodian());
    }

    @Override
    public void onFailed(String message) {
        // The failure toast puts a fixed prefix before the server's message.
        ToastUtils.show(this.activity.getApplicationContext(), "更新失败" + message);
    }
}
