/*
 * Dismisses the home screen's token-expired dialog, then opens the login screen for a result
 * tagged HomeActivity.REQUEST_LOGIN, so the home activity can recognise the login return by that
 * request code.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Intent;
import android.view.View;

class ClearAndLoginClickListener implements View.OnClickListener {
    final HomeActivity activity;

    ClearAndLoginClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.tokenExpiredDialog.dismiss();
        Intent intent = new Intent(activity, LoginControllerActivity.class);
        activity.startActivityForResult(intent, HomeActivity.REQUEST_LOGIN);
    }
}
