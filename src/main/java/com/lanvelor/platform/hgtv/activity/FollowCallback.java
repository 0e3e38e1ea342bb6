/*
 * HTTP callback for a follow request from PlayerActivity.
 */
package com.lanvelor.platform.hgtv.activity;

import android.widget.Toast;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

import tutu.HttpCallback;

class FollowCallback implements HttpCallback {
    final PlayerActivity activity;

    FollowCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * On success the followed state is shown at once, then fetchRoomInfo is called to reload the
     * room data.
     */
    @Override
    public void onSucceed(BaseBean result) {
        activity.showFollowed();
        activity.fetchRoomInfo();
    }

    /**
     * Failures show the error text as a short toast.
     */
    @Override
    public void onFailed(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
