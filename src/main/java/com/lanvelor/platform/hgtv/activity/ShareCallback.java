/*
 * HTTP callback for a share report from PlayerActivity that shows the server message in a toast on
 * success and the error text on failure, both through the application context.
 */
package com.lanvelor.platform.hgtv.activity;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.ShareAfterBean;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import tutu.HttpCallback;

class ShareCallback implements HttpCallback {
    final PlayerActivity activity;

    ShareCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseBean result) {
        ShareAfterBean dataBean = (ShareAfterBean) result;
        // Appending an empty string makes a null message appear as the text null rather than
        // passing null to the toast.
        ToastUtils.show(activity.getApplicationContext(), dataBean.getMsg() + "");
    }

    @Override
    public void onFailed(String error) {
        ToastUtils.show(activity.getApplicationContext(), error);
    }
}
