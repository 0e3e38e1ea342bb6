/*
 * Takes a user out of the fragment's mutedUserIds after showing the cancel notice as a toast, then
 * closes the dialog.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.utils.ToastUtils;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

class UnblockUserClickListener implements View.OnClickListener {
    private final PlayerChatFragment fragment;
    private final int userId;
    private final CommonDialog dialog;

    UnblockUserClickListener(PlayerChatFragment fragment, int userId, CommonDialog dialog) {
        this.fragment = fragment;
        this.userId = userId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.show(fragment.getContext(), "已取消屏蔽");
        // The list is passed explicitly, so removeId acts on the fragment's mutedUserIds, the same
        // list the Alt variant uses.
        fragment.removeId(fragment.mutedUserIds, userId);
        dialog.dismiss();
    }
}
