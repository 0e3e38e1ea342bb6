/*
 * Click listener that finishes QrLoginConfirmActivity when its view is tapped, leaving without
 * calling confirmLogin.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

/**
 * 二维码登录确认活动关闭监听器
 */
class QrLoginCancelListener implements View.OnClickListener {
    final QrLoginConfirmActivity activity;

    QrLoginCancelListener(QrLoginConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
