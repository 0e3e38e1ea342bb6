/*
 * When the network is available, opens ProtocolWebViewActivity with the integer 4 under the "type"
 * extra. Otherwise it only shows a toast asking the user to check the connection.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.ProtocolWebViewActivity;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

class AuthStep3ProtocolClickListener implements View.OnClickListener {
    final AuthStep3Fragment fragment;

    AuthStep3ProtocolClickListener(AuthStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The network is checked before the intent is built, so nothing is started while offline.
        if (NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            Intent intent = new Intent(fragment.getContext(), ProtocolWebViewActivity.class);
            intent.putExtra("type", 4);
            fragment.startActivity(intent);
        } else {
            Toast.makeText(fragment.getContext(), "请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }
}
