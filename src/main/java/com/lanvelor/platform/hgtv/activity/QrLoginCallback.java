/*
 * Handles the QR login confirmation response.
 */
package com.lanvelor.platform.hgtv.activity;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.QrLoginBean;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import tutu.HttpCallback;

class QrLoginCallback implements HttpCallback {
    final QrLoginConfirmActivity activity;

    QrLoginCallback(QrLoginConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseBean bean) {
        QrLoginBean loginBean = (QrLoginBean)bean;
        // On success the activity finishes and then shows the server message. The activity is
        // still a valid context for the toast.
        this.activity.finish();
        ToastUtils.show(this.activity, loginBean.getMsg());
    }

    @Override
    public void onFailed(String message) {
        // On failure the activity stays open, so the user can try again.
        ToastUtils.show(this.activity, message);
    }
}
