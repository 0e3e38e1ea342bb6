/*
 * Applies a page of rooms to the category child fragment. It replaces the adapter's list when
 * loadMore is false and appends otherwise. The empty layout is shown for an empty first page or
 * any failure.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.RoomListBean;

import tutu.HttpCallback;

class CategoryChildRoomListCallback implements HttpCallback {
    final CategoryChildFragment fragment;
    final boolean loadMore;

    CategoryChildRoomListCallback(CategoryChildFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onSucceed(BaseBean data) {
        RoomListBean requestData = (RoomListBean) data;
        // fragment.rooms takes the list from the bean directly; unlike the recommend callback, no
        // copy is made here.
        fragment.rooms = requestData.getData();
        if (!loadMore) {
            fragment.roomAdapter.setRooms(fragment.rooms);
        } else {
            fragment.roomAdapter.appendRooms(fragment.rooms);
        }
        if (!loadMore && fragment.rooms.size() == 0) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailed(String errMsg) {
        fragment.emptyLayout.setVisibility(View.VISIBLE);
    }
}
