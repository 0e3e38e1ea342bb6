/*
 * Marks one forbid duration option as selected and stores its value as the shared LiveRoomState
 * count.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.widget.TextView;

import tutu.LiveRoomState;

class DurationSelectClickListener implements View.OnClickListener {
    private final PlayerChatFragment fragment;
    private final TextView durationView;
    private final int duration;

    DurationSelectClickListener(PlayerChatFragment fragment, TextView durationView, int duration) {
        this.fragment = fragment;
        this.durationView = durationView;
        this.duration = duration;
    }

    @Override
    public void onClick(View v) {
        // Clearing the other options first keeps only one highlighted. The stored count is what
        // ForbidSpeechClickListener later reads as the forbid time.
        fragment.clearForbidSelections();
        durationView.setSelected(true);
        LiveRoomState.getInstance().setCount(duration);
    }
}
