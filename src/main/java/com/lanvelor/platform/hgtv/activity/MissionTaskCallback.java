/*
 * Callback for a task request sent from MissionActivity. On success it logs and toasts the server
 * message and refreshes the mission adapter; on failure it only logs a fixed prefix followed by
 * the error.
 */
package com.lanvelor.platform.hgtv.activity;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.ShareAfterBean;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import tutu.HttpCallback;
import tutu.Logger;

class MissionTaskCallback implements HttpCallback {
    final MissionActivity activity;

    MissionTaskCallback(MissionActivity missionActivity) {
        activity = missionActivity;
    }

    @Override
    public void onSucceed(BaseBean baseBean) {
        ShareAfterBean shareAfterBean = (ShareAfterBean)baseBean;
        Logger.info("MissionActivity", shareAfterBean.getMsg());
        // helper is set by a mission list load, so that load must have succeeded before this runs.
        activity.helper.refresh();
        ToastUtils.show(activity.getApplicationContext(), shareAfterBean.getMsg());
    }

    @Override
    public void onFailed(String error) {
        Logger.info("MissionActivity", new StringBuilder().append("\u5B8C\u6210\u4EFB\u52A1\u5931\u8D25").append(error).toString());
    }
}
