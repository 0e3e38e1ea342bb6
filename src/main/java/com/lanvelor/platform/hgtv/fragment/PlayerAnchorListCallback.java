/*
 * HTTP callback that appends a fetched VideoListBean page to the anchor fragment's video adapter.
 * onFailed does nothing.
 */
package com.lanvelor.platform.hgtv.fragment;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.VideoListBean;

import tutu.HttpCallback;

class PlayerAnchorListCallback implements HttpCallback {
    final PlayerAnchorFragment fragment;

    PlayerAnchorListCallback(PlayerAnchorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(BaseBean response) {
        VideoListBean result = (VideoListBean) response;
        // If the adapter does not exist yet, the fetched page is dropped.
        if (fragment.videoAdapter != null) {
            fragment.videoAdapter.appendVideos(result.getData());
        }
    }

    @Override
    public void onFailed(String msg) {
    }
}
