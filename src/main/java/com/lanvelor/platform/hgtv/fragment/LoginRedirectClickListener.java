/*
 * Closes the login prompt dialog and opens the login screen, passing the fragment's roomId as the
 * roomId extra.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Intent;
import android.view.View;

import com.lanvelor.platform.hgtv.activity.LoginControllerActivity;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

class LoginRedirectClickListener implements View.OnClickListener {
    private final PlayerChatFragment fragment;
    private final CommonDialog dialog;

    LoginRedirectClickListener(PlayerChatFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), LoginControllerActivity.class);
        intent.putExtra("roomId", fragment.roomId);
        // The prompt is dismissed before startActivity, so it is closed whatever the login screen
        // then does.
        dialog.dismiss();
        fragment.startActivity(intent);
    }
}
