/*
 * HTTP callback for a user info request from PlayerActivity that stores the reply's getHahadou
 * value in LiveRoomState as the score.
 */
package com.lanvelor.platform.hgtv.activity;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.UserBean;

import tutu.HttpCallback;
import tutu.LiveRoomState;
import tutu.Logger;

class UserInfoCallback implements HttpCallback {
    final PlayerActivity activity;

    UserInfoCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseBean result) {
        Logger.error("PlayerActivity", "get user info failure");
        // The result is cast to UserBean without a check, so a reply of another type throws
        // ClassCastException.
        UserBean info = (UserBean) result;
        int haha = info.getData().getHahadou();
        LiveRoomState.getInstance().setScore(haha);
    }

    @Override
    public void onFailed(String error) {
        // Failures are only logged, and the stored score keeps its previous value.
        Logger.error("PlayerActivity", "get user info failure");
    }
}
