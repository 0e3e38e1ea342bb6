/*
 * HTTP callback for MyFollowActivity's follow list that shows an empty placeholder or a
 * SubscribeAdapter holding the returned entries.
 */
package com.lanvelor.platform.hgtv.activity;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.FollowListBean;

import tutu.HttpCallback;
import tutu.SubscribeAdapter;

class MyFollowListCallback implements HttpCallback {
    final MyFollowActivity activity;

    MyFollowListCallback(MyFollowActivity myFollowActivity) {
        activity = myFollowActivity;
    }

    @Override
    public void onSucceed(BaseBean baseBean) {
        FollowListBean followListBean = (FollowListBean)baseBean;
        // The values 0 and 8 are View.VISIBLE and View.GONE. An empty result leaves any earlier
        // adapter in place.
        if (followListBean.getData().size() == 0) {
            activity.emptyLayout.setVisibility(0);
        } else {
            activity.emptyLayout.setVisibility(8);
            activity.followAdapter = new SubscribeAdapter(activity, followListBean);
            activity.recyclerView.setAdapter(activity.followAdapter);
        }
    }

    @Override
    public void onFailed(String error) {
        // A failed request shows the same empty placeholder as an empty list.
        activity.emptyLayout.setVisibility(0);
    }
}
