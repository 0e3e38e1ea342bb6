/*
 * Handles the nickname update reply: on success it shows a toast, returns the new name to the
 * caller as result data, stores it in LiveRoomState and finishes; on failure it shows the error in
 * a toast.
 */
package com.lanvelor.platform.hgtv.activity;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import tutu.HttpCallback;
import tutu.LiveRoomState;

class NickNameUpdateCallback implements HttpCallback {
    final NickNameResetActivity activity;
    final String newNickname;

    NickNameUpdateCallback(NickNameResetActivity activity, String newNickname) {
        this.activity = activity;
        this.newNickname = newNickname;
    }

    @Override
    public void onSucceed(BaseBean result) {
        ToastUtils.show(activity.getApplicationContext(), "更新成功");
        // The launching intent is reused as the result data, with the name under the key nickname.
        Intent localIntent = activity.getIntent();
        localIntent.putExtra("nickname", activity.newNickname);
        activity.setResult(Activity.RESULT_OK, localIntent);

        LiveRoomState.getInstance().setUserName(newNickname);

        // finish comes after setResult, so the caller receives RESULT_OK with the nickname extra.
        activity.finish();
    }

    @Override
    public void onFailed(String error) {
        ToastUtils.show(activity.getApplicationContext(), "更新失败" + error);
    }
}
