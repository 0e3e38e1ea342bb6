/*
 * Mutes a chat user from a dialog button: shows the success toast, records the id through
 * addMutedUserId, then closes the dialog.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.utils.ToastUtils;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

class BlockUserClickListener implements View.OnClickListener {
    private final PlayerChatFragment fragment;
    private final int userId;
    private final CommonDialog dialog;

    BlockUserClickListener(PlayerChatFragment fragment, int userId, CommonDialog dialog) {
        this.fragment = fragment;
        this.userId = userId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The toast comes before the mute here, the reverse of BlockUserAltClickListener. The end
        // state after the click is the same.
        ToastUtils.show(fragment.getContext(), "屏蔽成功");
        fragment.addMutedUserId(userId);
        dialog.dismiss();
    }
}
