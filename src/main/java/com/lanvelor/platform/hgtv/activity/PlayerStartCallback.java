/*
 * HTTP callback for a play-start report from PlayerActivity; success only writes a debug log and
 * failure is ignored, so neither outcome changes player state.
 */
package com.lanvelor.platform.hgtv.activity;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

import tutu.HttpCallback;
import tutu.Logger;

class PlayerStartCallback implements HttpCallback {
    final PlayerActivity activity;

    PlayerStartCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseBean result) {
        Logger.debug("PlayerActivity", "PlayerEvent EVENT_PLAY_START");
    }

    @Override
    public void onFailed(String error) {
    }
}
