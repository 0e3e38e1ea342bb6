/*
 * Applies the room-state reply for PlayerActivity: state 0 stops and locks the player and shows an
 * exit prompt, state 1 shows the network error view, and any other state or a failure changes
 * nothing.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.RoomInfoBean;

import tutu.HttpCallback;
import tutu.Logger;

class LiveStopCallback implements HttpCallback {
    final PlayerActivity activity;

    LiveStopCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseBean result) {
        // 状态 0：主播已停播；状态 1：重新显示获取界面
        RoomInfoBean mData = (RoomInfoBean) result;
        // The result is cast to RoomInfoBean without a check, so this callback must only be used
        // for room info replies.
        if (mData.getData().getState() == 0) {
            // Without a video view, state 0 changes nothing on screen.
            if (activity.videoView != null) {
                // Playback is stopped (and the menu unbound) before the exit panel is shown.
                activity.videoView.stop();
                activity.videoView.setLocked(true);
                // The exit layout and its two texts are shown while the anchor-leave and retry
                // layouts are hidden, so only the stop message and the exit prompt remain visible.
                activity.exitRoomLayout.setVisibility(View.VISIBLE);
                activity.leaveTipsText.setVisibility(View.VISIBLE);
                activity.exitRoomText.setVisibility(View.VISIBLE);
                activity.anchorLeaveLayout.setVisibility(View.GONE);
                activity.getVideoAgainLayout.setVisibility(View.GONE);
                activity.videoView.onPause();
                activity.leaveTipsText.setText(R.string.anchor_has_stop);
                activity.exitRoomText.setText(R.string.click_to_exit_room);
                // The listener receives this callback and uses it to reach the activity it
                // finishes.
                activity.exitRoomText.setOnClickListener(new ExitRoomClickListener(this));
            }
        } else if (mData.getData().getState() == 1) {
            Logger.debug("PlayerActivity", "checkIsLiveStop弹出重新获取的界面");
            activity.showNetworkError();
        }
    }

    /**
     * Failures are ignored, so the screen keeps its current state.
     */
    @Override
    public void onFailed(String error) {
    }
}
