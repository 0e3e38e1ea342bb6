/*
 * On click, dismisses the fragment's type dialog, but only when the dialog exists and is currently
 * showing.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

class AuthStep2DismissPopupClickListener implements View.OnClickListener {
    final AuthStep2Fragment fragment;

    AuthStep2DismissPopupClickListener(AuthStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.typeDialog != null && fragment.typeDialog.isShowing()) {
            fragment.typeDialog.dismiss();
        }
    }
}
