/*
 * On click, checks the network first and only shows a toast if it is unavailable. Otherwise it
 * records upload slot 2 in the fragment and asks the hosting AnchorAuthActivity to show its
 * picture dialog.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.AnchorAuthActivity;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

class AuthStep2Photo2ClickListener implements View.OnClickListener {
    final AuthStep2Fragment fragment;

    AuthStep2Photo2ClickListener(AuthStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            Toast.makeText(fragment.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            // uploadIndex is written before the dialog opens, so it already holds 2 when the pick
            // is made. The cast throws ClassCastException if the fragment's context is not an
            // AnchorAuthActivity.
            fragment.uploadIndex = 2;
            ((AnchorAuthActivity) fragment.getContext()).showPictureDialog();
        }
    }
}
