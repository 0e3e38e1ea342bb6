/*
 * Shows search results after a request started by SearchClickListener. It swaps the loading view
 * for the result list and installs a fresh two-column grid adapter each time.
 */
package com.lanvelor.platform.hgtv.activity;

import android.support.v7.widget.GridLayoutManager;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.SearchRoomBean;

import tutu.HttpCallback;
import tutu.SearchAdapter;

class SearchCallback implements HttpCallback {
    final SearchActivity activity;

    SearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseBean bean) {
        this.activity.loadingView.setVisibility(4);
        this.activity.resultList.setVisibility(0);
        SearchRoomBean roomBean = (SearchRoomBean)bean;
        // An empty result still gets an adapter, so the failed view appears over an empty grid.
        if(roomBean.getData().size() == 0) {
            this.activity.failedView.setVisibility(0);
        }

        // The adapter is stored on the activity, so later code works with the most recent results.
        this.activity.adapter = new SearchAdapter(bean, this.activity);
        this.activity.resultList.setHasFixedSize(true);
        this.activity.resultList.setLayoutManager(new GridLayoutManager(this.activity, 2));
        this.activity.resultList.setAdapter(this.activity.adapter);
    }

    @Override
    public void onFailed(String message) {
        // Errors only show the failed view; the other views keep their current state.
        this.activity.failedView.setVisibility(0);
    }
}
