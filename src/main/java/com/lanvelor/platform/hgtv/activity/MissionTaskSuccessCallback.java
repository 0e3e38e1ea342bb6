/*
 * Callback for a task completion request from MissionActivity. Success logs a fixed prefix plus
 * the server message, refreshes the mission adapter and toasts the message; failure only logs a
 * fixed prefix plus the error.
 */
package com.lanvelor.platform.hgtv.activity;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.ShareAfterBean;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import tutu.HttpCallback;
import tutu.Logger;

class MissionTaskSuccessCallback implements HttpCallback {
    final MissionActivity activity;

    MissionTaskSuccessCallback(MissionActivity missionActivity) {
        activity = missionActivity;
    }

    @Override
    public void onSucceed(BaseBean baseBean) {
        ShareAfterBean shareAfterBean = (ShareAfterBean)baseBean;
        Logger.info("MissionActivity", new StringBuilder().append("\u5B8C\u6210\u4EFB\u52A1\u6210\u529F").append(shareAfterBean.getMsg()).toString());
        // helper comes from a successful mission list load and must already be set here.
        activity.helper.refresh();
        ToastUtils.show(activity.getApplicationContext(), shareAfterBean.getMsg());
    }

    @Override
    public void onFailed(String error) {
        Logger.info("MissionActivity", new StringBuilder().append("\u5B8C\u6210\u4EFB\u52A1\u5931\u8D25").append(error).toString());
    }
}
