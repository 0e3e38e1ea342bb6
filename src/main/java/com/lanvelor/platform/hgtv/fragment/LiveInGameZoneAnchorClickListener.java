/*
 * Click handler for the anchor entry in the game-zone live list. A user whose login token is empty
 * is sent to the login screen, and a user with a token is sent to the anchor authentication
 * screen.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Intent;
import android.view.View;

import com.lanvelor.platform.hgtv.activity.AnchorAuthActivity;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.activity.LoginControllerActivity;

class LiveInGameZoneAnchorClickListener implements View.OnClickListener {
    final LiveInGameZoneFragment fragment;

    LiveInGameZoneAnchorClickListener(LiveInGameZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty token means not logged in. The method returns right after starting the login
        // screen, so the authentication screen is not opened as well.
        if (HGApplicaiton.getLoginTcpResult().token.equals("")) {
            Intent dialogIntent = new Intent(fragment.getContext(), LoginControllerActivity.class);
            fragment.getContext().startActivity(dialogIntent);
            return;
        }

        Intent anchorIntent = new Intent(fragment.getContext(), AnchorAuthActivity.class);
        fragment.startActivity(anchorIntent);
    }
}
