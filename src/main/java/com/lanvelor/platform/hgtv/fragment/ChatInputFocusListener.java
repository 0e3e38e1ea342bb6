/*
 * Sends a user with no session to the login screen as soon as the chat input gains focus. No
 * session means the stored TCP login result has an empty token.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Intent;
import android.view.View;

import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.activity.LoginControllerActivity;

class ChatInputFocusListener implements View.OnFocusChangeListener {
    private final PlayerChatFragment fragment;

    ChatInputFocusListener(PlayerChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus is ignored. A user whose token is not empty keeps focus and is not
        // redirected.
        if (hasFocus && HGApplicaiton.getLoginTcpResult().token.equals("")) {
            Intent intent = new Intent(fragment.getContext(), LoginControllerActivity.class);
            fragment.getContext().startActivity(intent);
        }
    }
}
