/*
 * Opens the login screen from the home activity for a result tagged HomeActivity.REQUEST_LOGIN,
 * the same code the expired-token path uses, so both login returns arrive under one request code.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final HomeActivity activity;

    LoginClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,
                LoginControllerActivity.class);
        activity.startActivityForResult(intent,
                HomeActivity.REQUEST_LOGIN);
    }
}
