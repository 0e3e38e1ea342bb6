/*
 * Chooses which moderation dialog to show when a chat row is tapped. The choice depends on the
 * viewer's authority in the room and on whether the tapped user is already muted.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import tutu.ChatAdapter;
import tutu.LiveRoomState;

class ChatItemClickListener implements ChatAdapter.ChatItemListener {
    private final PlayerChatFragment fragment;

    ChatItemClickListener(PlayerChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, final int selectUserId, final String userName) {
        // Id 0 marks a row with no selectable user. Tapping it does nothing, and the adapter
        // refresh below is skipped too.
        if (selectUserId == 0) {
            return;
        }
        fragment.chatAdapter.notifyDataSetChanged();
        int authorAuth = LiveRoomState.getInstance().getPosition().authorAuth;
        int adminAuth = LiveRoomState.getInstance().getPosition().adminAuth;

        // A value of 1 in either author or admin authority leads to the forbid dialogs, and every
        // other viewer gets the ignore dialogs. In both branches an already muted user gets the
        // Second variant.
        if (authorAuth == 1 || adminAuth == 1) {
            if (fragment.isMutedUser(selectUserId)) {
                fragment.showForbidDialogSecond(selectUserId, userName);
            } else {
                fragment.showForbidDialog(selectUserId, userName);
            }
        } else if (fragment.isMutedUser(selectUserId)) {
            fragment.showIgnoreDialogSecond(selectUserId, userName);
        } else {
            fragment.showIgnoreDialog(selectUserId, userName);
        }
    }
}
