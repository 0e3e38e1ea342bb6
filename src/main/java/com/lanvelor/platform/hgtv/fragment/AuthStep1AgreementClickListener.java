/*
 * Opens ProtocolWebViewActivity on click and passes the integer 3 under the "type" extra key.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Intent;
import android.view.View;

import com.lanvelor.platform.hgtv.activity.ProtocolWebViewActivity;

class AuthStep1AgreementClickListener implements View.OnClickListener {
    final AuthStep1Fragment fragment;

    AuthStep1AgreementClickListener(AuthStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), ProtocolWebViewActivity.class);
        intent.putExtra("type", 3);
        // The activity is started through the fragment, not its context, so the fragment must be
        // attached when the click arrives.
        fragment.startActivity(intent);
    }
}
