/*
 * Timer task that counts its runs in the static PlayerActivity.remainingMinutes and copies the
 * count into LiveRoomState.setTotalPages; at counts 6, 16, 31 and 61 it sets rank 5, 15, 30 or 60
 * and sends message 1 to retryHandler.
 */
package com.lanvelor.platform.hgtv.activity;

import android.os.Message;

import java.util.TimerTask;

import tutu.LiveRoomState;
import tutu.Logger;

class PlayerTimerTask extends TimerTask {
    final PlayerActivity activity;

    PlayerTimerTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The counter is static, so all PlayerActivity instances share it.
        PlayerActivity.remainingMinutes++;
        // The obtained message only supplies the code 1; sendEmptyMessage sends a new empty
        // message with that code, not this object.
        Message message = Message.obtain();
        message.what = 1;
        Logger.debug("PlayerActivity", "TIME  " + PlayerActivity.remainingMinutes);
        LiveRoomState.getInstance().setTotalPages(PlayerActivity.remainingMinutes);
        // Each threshold is one more than the rank it sets; for example, the sixth run sets rank
        // 5. Counts after 61 send nothing further.
        if (PlayerActivity.remainingMinutes == 6) {
            LiveRoomState.getInstance().setRank(5);
            activity.retryHandler.sendEmptyMessage(message.what);
            Logger.debug("PlayerActivity", "type--5");
        }
        if (PlayerActivity.remainingMinutes == 16) {
            LiveRoomState.getInstance().setRank(15);
            activity.retryHandler.sendEmptyMessage(message.what);
            Logger.debug("PlayerActivity", "type--15");
        }
        if (PlayerActivity.remainingMinutes == 31) {
            LiveRoomState.getInstance().setRank(30);
            activity.retryHandler.sendEmptyMessage(message.what);
            Logger.debug("PlayerActivity", "type--30");
        }
        if (PlayerActivity.remainingMinutes == 61) {
            LiveRoomState.getInstance().setRank(60);
            activity.retryHandler.sendEmptyMessage(message.what);
            Logger.debug("PlayerActivity", "type--60");
        }
    }
}
