/*
 * HTTP callback that passes a RoomInfoBean, together with the fragment's anchorId, to the video
 * adapter's setRoomInfo.
 */
package com.lanvelor.platform.hgtv.fragment;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.RoomInfoBean;

import tutu.HttpCallback;

class PlayerAnchorRoomInfoCallback implements HttpCallback {
    final PlayerAnchorFragment fragment;

    PlayerAnchorRoomInfoCallback(PlayerAnchorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(BaseBean response) {
        RoomInfoBean result = (RoomInfoBean) response;
        if (fragment.videoAdapter != null) {
            // anchorId is read when the response arrives, not when the request was made. Nothing
            // happens if the adapter is null or the request fails.
            fragment.videoAdapter.setRoomInfo(result, fragment.anchorId);
        }
    }

    @Override
    public void onFailed(String msg) {
    }
}
