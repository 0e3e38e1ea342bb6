/*
 * Reacts to the avatar upload response. On success it shows a confirmation toast; on failure it
 * toasts the server's message.
 */
package com.lanvelor.platform.hgtv.activity;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import tutu.HttpCallback;

class AvatarUploadCallback implements HttpCallback {
    final UserCenterActivity activity;

    AvatarUploadCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseBean bean) {
        ToastUtils.show(this.activity.getApplicationContext(), "头像上传成功");
        // Reloads the user info after a successful upload so the profile shows the new avatar.
        this.activity.refreshUserInfo();
    }

    @Override
    public void onFailed(String message) {
        ToastUtils.show(this.activity.getApplicationContext(), message);
    }
}
