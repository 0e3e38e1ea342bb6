/*
 * Applies recommended rooms to the category child fragment, replacing the adapter's list on a
 * first load and appending on load-more.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.RecommendBean;

import java.util.ArrayList;

import tutu.HttpCallback;

class CategoryChildRecommendCallback implements HttpCallback {
    final CategoryChildFragment fragment;
    final boolean loadMore;

    CategoryChildRecommendCallback(CategoryChildFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onSucceed(BaseBean data) {
        RecommendBean requestData = (RecommendBean) data;
        // The items are copied into a new ArrayList, which becomes fragment.rooms before the
        // adapter receives it.
        fragment.rooms = new ArrayList<>();
        for (int i = 0; i < requestData.getData().size(); i++) {
            fragment.rooms.add(requestData.getData().get(i));
        }
        if (!loadMore) {
            fragment.roomAdapter.setRooms(fragment.rooms);
        } else {
            fragment.roomAdapter.appendRooms(fragment.rooms);
        }
        // The empty layout appears only for an empty first load. An empty load-more page, such as
        // 0 rooms with loadMore true, keeps it hidden.
        if (!loadMore && fragment.rooms.size() == 0) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailed(String errMsg) {
        // Any failure shows the empty layout, including a failed load-more.
        fragment.emptyLayout.setVisibility(View.VISIBLE);
    }
}
