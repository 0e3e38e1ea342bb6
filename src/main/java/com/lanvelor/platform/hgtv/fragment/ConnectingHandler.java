/*
 * Turns the message codes 0, 1 and 2 posted by ConnectingRunnable into status lines added to the
 * chat adapter. Each line's text is read from a string resource.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.Handler;
import android.os.Message;

import com.lanvelor.hahalive.R;

class ConnectingHandler extends Handler {
    private final PlayerChatFragment fragment;

    ConnectingHandler(PlayerChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored. Each case checks getContext first because a message can
        // arrive after the fragment has detached, and reading resources through a null context
        // would throw.
        switch (msg.what) {
            case 0:
                if (fragment.getContext() != null) {
                    String statusMessage = fragment.getContext().getResources().getString(R.string.connecting_now);
                    // The three cases pass identical leading arguments to addMessage; only the
                    // status text differs.
                    fragment.chatAdapter.addMessage(1, 3, null, null, statusMessage, null, 0);
                }
                break;
            case 1:
                if (fragment.getContext() != null) {
                    final String statusMessage = fragment.getContext().getResources().getString(R.string.connecting_danmu);
                    fragment.chatAdapter.addMessage(1, 3, null, null, statusMessage, null, 0);
                }
                break;
            case 2:
                if (fragment.getContext() != null) {
                    String statusMessage = fragment.getContext().getResources().getString(R.string.connecting_danmu_success);
                    fragment.chatAdapter.addMessage(1, 3, null, null, statusMessage, null, 0);
                }
                break;
        }
    }
}
