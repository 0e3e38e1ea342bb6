/*
 * Tracks whether the chat list is showing its last row. It keeps the fragment's autoScroll flag,
 * unread counter and jump-to-bottom button in step with that position.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ChatScrollListener extends RecyclerView.OnScrollListener {
    private final PlayerChatFragment fragment;

    ChatScrollListener(PlayerChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView's idle state. When scrolling stops above the final row,
        // autoScroll is set to true. Example: with 20 items and row 17 last visible, 17 < 19, so
        // the flag turns on.
        if (newState == 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.findLastVisibleItemPosition() < fragment.chatAdapter.getItemCount() - 1) {
                fragment.autoScroll = true;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast assumes a LinearLayoutManager. With an empty list, findLastVisibleItemPosition
        // returns -1 and the item count minus 1 is also -1, so the unread state is cleared.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        // Reaching index chatAdapter.getItemCount() - 1 clears the unread state: the button is hidden, the
        // count is zeroed and autoScroll becomes false.
        if (lastPosition == fragment.chatAdapter.getItemCount() - 1) {
            fragment.bottomMsgButton.setVisibility(View.GONE);
            fragment.unreadCount = 0;
            fragment.autoScroll = false;
        }
    }
}
