/*
 * On tap, opens the forbid duration dialog for the stored user id and name, then closes the dialog
 * that holds this button.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.widget.CommonDialog;

class SelectUserClickListener implements View.OnClickListener {
    private final PlayerChatFragment fragment;
    private final int userId;
    private final String userName;
    private final CommonDialog dialog;

    SelectUserClickListener(PlayerChatFragment fragment, int userId, String userName, CommonDialog dialog) {
        this.fragment = fragment;
        this.userId = userId;
        this.userName = userName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The duration dialog is requested before this one is dismissed, so the id and name
        // captured at construction carry straight into it.
        fragment.showForbidDurationDialog(userId, userName);
        dialog.dismiss();
    }
}
