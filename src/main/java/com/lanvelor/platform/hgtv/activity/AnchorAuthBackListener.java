/*
 * Click listener that closes the AnchorAuthActivity it was built with, so a tap on its view ends
 * that screen.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

/**
 * 认证活动返回监听器
 */
class AnchorAuthBackListener implements View.OnClickListener {
    final AnchorAuthActivity activity;

    AnchorAuthBackListener(AnchorAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
