/*
 * Applies a room info reply to PlayerActivity: it shows the fan count and follow state, builds two
 * gift image URL lists for submitLabels, stores the gifts and switchability in LiveRoomState, and
 * finally starts the player with the valid CDN list.
 */
package com.lanvelor.platform.hgtv.activity;

import android.widget.Toast;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.RoomInfoBean;

import java.util.ArrayList;
import java.util.List;

import tutu.CommonAction;
import tutu.HttpCallback;
import tutu.LiveRoomState;

class RoomInfoCallback implements HttpCallback {
    final PlayerActivity activity;

    RoomInfoCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseBean result) {
        List<String> list = new ArrayList<>();
        RoomInfoBean roomInfoBean = (RoomInfoBean) result;
        List<RoomInfoBean.DataEntity.GiftListEntity> gift_list = roomInfoBean.getData().getGift_list();
        // Concatenating an empty string converts the count to a String before setText.
        activity.fansNumberText.setText(roomInfoBean.getData().getFans_count() + "");

        // Only followed == 1 changes the view; any other value leaves the follow state as it is.
        if (roomInfoBean.getData().getFollowed() == 1) {
            activity.showFollowed();
        }
        List<String> binList = new ArrayList();
        List<String> jpgList = new ArrayList();
        // For each gift, the full URL goes into binList, and a small-image URL made by dropping
        // the last four characters and adding _small.png goes into jpgList, so a/gift.png becomes
        // a/gift_small.png. A URL shorter than four characters throws here.
        for (int index = 0; index < roomInfoBean.getData().getGift_list()
                .size(); index++) {
            binList.add(roomInfoBean.getData().getGift_list().get(index)
                    .getGift_url());
            jpgList.add(roomInfoBean.getData().getGift_list().get(index)
                    .getGift_url().substring(0, roomInfoBean.getData().getGift_list().get(index).getGift_url().length()-4)
                    + "_small.png");
        }
        LiveRoomState.getInstance().setGiftList(gift_list);
        LiveRoomState.getInstance().setLoading(true);
        // Small images are submitted before full ones, and each list goes with its own
        // CommonAction directory.
        activity.submitLabels(CommonAction.smallImageDir, jpgList);
        activity.submitLabels(CommonAction.imageDir, binList);

        List<Integer> cdnList = roomInfoBean.getData().getValid_cdn();
        // switchable == 1 sets LiveRoomState to visible; any other value clears it.
        if (roomInfoBean.getData().getSwitchable() == 1) {
            LiveRoomState.getInstance().setVisible(true);
        } else {
            LiveRoomState.getInstance().setVisible(false);
        }
        // initPlayer runs last, after the gift and visibility state has been stored.
        activity.initPlayer(cdnList);
    }

    @Override
    public void onFailed(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
