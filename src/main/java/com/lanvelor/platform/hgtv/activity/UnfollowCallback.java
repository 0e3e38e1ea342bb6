/*
 * HTTP callback for an unfollow request from PlayerActivity.
 */
package com.lanvelor.platform.hgtv.activity;

import android.widget.Toast;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

import tutu.HttpCallback;

class UnfollowCallback implements HttpCallback {
    final PlayerActivity activity;

    UnfollowCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseBean result) {
        // On success the unfollowed state is shown first, room info is fetched again, and a fixed
        // confirmation toast follows.
        activity.showUnfollowed();
        activity.fetchRoomInfo();
        Toast.makeText(activity, "已取消关注", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(String error) {
        // Failures show the error text as a short toast.
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
