/*
 * Opens ProtocolWebViewActivity with a type extra of 1 when the protocol link is tapped.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Intent;
import android.view.View;

import com.lanvelor.platform.hgtv.activity.ProtocolWebViewActivity;

class ProtocolClickListener implements View.OnClickListener {
    private final RegPhoneFragment fragment;

    ProtocolClickListener(RegPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), ProtocolWebViewActivity.class)
                .putExtra("type", 1);
        // The activity is launched through getContext, which needs the fragment to be attached; a
        // detached fragment returns null here.
        fragment.getContext().startActivity(
                intent
        );
    }
}
