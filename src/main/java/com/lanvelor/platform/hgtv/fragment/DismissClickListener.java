/*
 * Closes the given dialog on tap and changes nothing else. It works as a plain cancel button for
 * the chat moderation dialogs.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.widget.CommonDialog;

class DismissClickListener implements View.OnClickListener {
    private final PlayerChatFragment fragment;
    private final CommonDialog dialog;

    DismissClickListener(PlayerChatFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
