/*
 * Shows the result of the room request made by ForbidClickListener as a toast on ForbidActivity,
 * taking the activity from the listener that created it.
 */
package com.lanvelor.platform.hgtv.activity;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.ForbidBean;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import tutu.HttpCallback;

class ForbidCallback implements HttpCallback {
    final ForbidClickListener forbidCallbackHost;

    ForbidCallback(ForbidClickListener forbidCallbackHost) {
        this.forbidCallbackHost = forbidCallbackHost;
    }

    @Override
    public void onSucceed(BaseBean bean) {
        ForbidBean forbidBean = (ForbidBean)bean;
        // The "" + prefix turns a null message into the text "null", so the toast always gets a
        // string; onFailed relies on the same thing.
        ToastUtils.show(this.forbidCallbackHost.activity, "" + forbidBean.getMsg());
    }

    @Override
    public void onFailed(String message) {
        ToastUtils.show(this.forbidCallbackHost.activity, "" + message);
    }
}
