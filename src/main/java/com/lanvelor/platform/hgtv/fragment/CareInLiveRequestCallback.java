/*
 * Applies the result of the followed-list request to the fragment's views. Both outcomes end the
 * pull-to-refresh and hide the loading view. A non-empty result gets a fresh FollowAdapter on a
 * two-column grid, and an empty one shows the empty view and follow button. A failure shows the
 * error view when offline and the empty view otherwise.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.FollowListBean;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

import tutu.FollowAdapter;
import tutu.HttpCallback;

class CareInLiveRequestCallback implements HttpCallback {
    final CareInLiveFragment fragment;

    CareInLiveRequestCallback(CareInLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(BaseBean data) {
        fragment.refreshLayout.refreshComplete();
        fragment.loadingView.setVisibility(View.INVISIBLE);
        // The list is made visible first and hidden again below if the data turns out to be empty.
        fragment.liveList.setVisibility(View.VISIBLE);
        fragment.refreshLayout.setVisibility(View.VISIBLE);
        FollowListBean requestData = (FollowListBean) data;
        if (requestData.getData().size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.followButton.setVisibility(View.VISIBLE);
            fragment.liveList.setVisibility(View.INVISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.INVISIBLE);
            fragment.followButton.setVisibility(View.INVISIBLE);
            // A new adapter and layout manager are set on every success, so each refresh shows
            // only this response's items.
            fragment.liveAdapter = new FollowAdapter(requestData, fragment.getContext());
            fragment.liveList.setHasFixedSize(true);
            fragment.liveList.setLayoutManager(new GridLayoutManager(fragment.getContext(), 2));
            fragment.liveList.setAdapter(fragment.liveAdapter);
        }
    }

    @Override
    public void onFailed(String errMsg) {
        fragment.refreshLayout.refreshComplete();
        fragment.loadingView.setVisibility(View.INVISIBLE);
        // The network is checked when the failure arrives, so the same failure shows the error
        // view offline and the empty view online.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.liveList.setVisibility(View.INVISIBLE);
            fragment.errorView.setVisibility(View.VISIBLE);
        } else {
            fragment.liveList.setVisibility(View.INVISIBLE);
            fragment.followButton.setVisibility(View.INVISIBLE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
