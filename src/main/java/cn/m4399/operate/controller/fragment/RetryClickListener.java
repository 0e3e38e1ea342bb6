/*
 * Sends the user to system network settings when the retry button on the error panel is tapped;
 * reload then runs through onResume on return.
 */
package cn.m4399.operate.controller.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final NetworkErrorFragment fragment;

    RetryClickListener(NetworkErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openNetworkSettings(fragment);
    }
}
