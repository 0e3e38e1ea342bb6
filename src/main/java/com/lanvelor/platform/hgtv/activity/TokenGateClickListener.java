/*
 * Routes a click by login state, using the token in the application's login result: an empty token
 * sends the user to the login screen, and any other token opens the mission screen.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Intent;
import android.view.View;

class TokenGateClickListener implements View.OnClickListener {

    final SignCheckCallback host;

    TokenGateClickListener(SignCheckCallback signCheckCallback) {
        host = signCheckCallback;
    }

    @Override
    public void onClick(View v) {
        // An empty token counts as logged out. Login is started under REQUEST_LOGIN and the
        // mission screen under request code 4, so the two returns can be told apart by their code.
        if ("".equals(HGApplicaiton.getLoginTcpResult().token)) {
            Intent intent = new Intent(host.activity, LoginControllerActivity.class);
            host.activity.startActivityForResult(intent, HomeActivity.REQUEST_LOGIN);
        } else {
            Intent intent = new Intent(host.activity, MissionActivity.class);
            host.activity.startActivityForResult(intent, 4);
        }
    }
}
