/*
 * On a dialog button tap, records the user id through addMutedUserId, shows the success toast,
 * then closes the dialog, so chat from that user is treated as muted locally.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.utils.ToastUtils;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

class BlockUserAltClickListener implements View.OnClickListener {
    private final PlayerChatFragment fragment;
    private final int userId;
    private final CommonDialog dialog;

    BlockUserAltClickListener(PlayerChatFragment fragment, int userId, CommonDialog dialog) {
        this.fragment = fragment;
        this.userId = userId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.addMutedUserId(userId);
        ToastUtils.show(fragment.getContext(), "屏蔽成功");
        // The dialog is closed last, only after the mute has been recorded and the toast
        // requested.
        dialog.dismiss();
    }
}
