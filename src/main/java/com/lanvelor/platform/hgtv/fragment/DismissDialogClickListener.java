/*
 * Closes the dialog it was built with when its button is tapped, leaving the muted users and the
 * duration selection unchanged.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.widget.CommonDialog;

class DismissDialogClickListener implements View.OnClickListener {
    private final PlayerChatFragment fragment;
    private final CommonDialog dialog;

    DismissDialogClickListener(PlayerChatFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
