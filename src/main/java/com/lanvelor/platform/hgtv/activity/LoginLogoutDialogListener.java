/*
 * Dialog button listener that posts a FragmentTab event built from 0 and null to the default
 * EventBus; the which argument is ignored.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.DialogInterface;

import com.lanvelor.platform.hgtv.message.FragmentTab;

import org.greenrobot.eventbus.EventBus;

class LoginLogoutDialogListener implements DialogInterface.OnClickListener {
    final LoginControllerActivity activity;

    LoginLogoutDialogListener(LoginControllerActivity loginControllerActivity) {
        activity = loginControllerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button wired to this listener posts the same event, and the dialog's activity is
        // not finished here.
        EventBus.getDefault().post(new FragmentTab(0, null));
    }
}
