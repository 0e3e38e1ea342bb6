/*
 * Takes a user out of the fragment's mutedUserIds through removeId, shows the cancel notice as a
 * toast, then closes the dialog.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.utils.ToastUtils;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

class UnblockUserAltClickListener implements View.OnClickListener {
    private final PlayerChatFragment fragment;
    private final int userId;
    private final CommonDialog dialog;

    UnblockUserAltClickListener(PlayerChatFragment fragment, int userId, CommonDialog dialog) {
        this.fragment = fragment;
        this.userId = userId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The removal comes before the toast here. UnblockUserClickListener runs the same steps
        // with the toast first and ends in the same state.
        fragment.removeId(fragment.mutedUserIds, userId);
        ToastUtils.show(fragment.getContext(), "已取消屏蔽");
        dialog.dismiss();
    }
}
