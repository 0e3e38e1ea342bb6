/*
 * Reports focus gained or lost on a bottom-bar view to the UBottomView's listener. On gaining
 * focus it also opens the login screen when the stored login result holds an empty token.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.content.Intent;
import android.view.View;

import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.activity.LoginControllerActivity;

class BottomFocusChangeListener implements View.OnFocusChangeListener {
    final UBottomView view;

    BottomFocusChangeListener(UBottomView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.view.listener.onPanelToggled(hasFocus);
            // An empty token string counts as not logged in. Focus is reported before the login
            // screen is started.
            if (HGApplicaiton.getLoginTcpResult().token.equals("")) {
                Intent intent = new Intent(this.view.getContext(), LoginControllerActivity.class);
                this.view.getContext().startActivity(intent);
            }
        } else {
            this.view.listener.onPanelToggled(hasFocus);
        }
    }
}
