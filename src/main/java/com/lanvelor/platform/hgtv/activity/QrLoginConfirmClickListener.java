/*
 * Click listener that passes the username and token captured at construction to
 * QrLoginConfirmActivity.confirmLogin.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class QrLoginConfirmClickListener implements View.OnClickListener {
    final QrLoginConfirmActivity activity;
    final String token;
    final String username;

    /**
     * The constructor takes username before token, the reverse of the field order, so callers must
     * pass them in this order.
     */
    QrLoginConfirmClickListener(QrLoginConfirmActivity activity, String username, String token) {
        this.activity = activity;
        this.username = username;
        this.token = token;
    }

    @Override
    public void onClick(View view) {
        activity.confirmLogin(username, token);
    }
}
