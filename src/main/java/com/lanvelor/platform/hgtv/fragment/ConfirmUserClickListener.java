/*
 * On tap, opens the forbid duration dialog for the chosen user and name, then closes the dialog
 * this button belongs to.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.widget.CommonDialog;

class ConfirmUserClickListener implements View.OnClickListener {
    private final PlayerChatFragment fragment;
    private final int userId;
    private final String userName;
    private final CommonDialog dialog;

    ConfirmUserClickListener(PlayerChatFragment fragment, int userId, String userName, CommonDialog dialog) {
        this.fragment = fragment;
        this.userId = userId;
        this.userName = userName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The duration dialog is requested before this one is dismissed, and it receives the same
        // id and name that were captured when the listener was built.
        fragment.showForbidDurationDialog(userId, userName);
        dialog.dismiss();
    }
}
