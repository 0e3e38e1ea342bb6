/*
 * Fills GameZoneActivity's header from the zone info response: background, icon, name, size and
 * description. It also stores the official room id and decides whether the enter-room button is
 * visible. A failed request changes nothing, so the views keep whatever they showed before.
 */
package com.lanvelor.platform.hgtv.activity;

import android.net.Uri;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.GameZoneInfoBean;

import tutu.HttpCallback;

class GameZoneCallback implements HttpCallback {
    final GameZoneActivity activity;

    GameZoneCallback(GameZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseBean bean) {
        GameZoneInfoBean infoBean = (GameZoneInfoBean)bean;
        String background = infoBean.getData().getBackground();
        String className = infoBean.getData().getClass_name();
        this.activity.gameIntro = infoBean.getData().getGame_desc();
        String gameIcon = infoBean.getData().getGame_icon();
        String gameSize = infoBean.getData().getGame_size();
        // Concatenation gives a string for the numeric id; for example official_room 0 becomes
        // "0", which the check below treats as having no room.
        this.activity.roomId = "" + infoBean.getData().getOfficial_room();
        this.activity.gameSize.setText("/" + gameSize);
        this.activity.backgroundImage.setImageURI(Uri.parse(background));
        this.activity.gameIcon.setImageURI(Uri.parse(gameIcon));
        this.activity.gameName.setText(className);
        // The button is shown (0 = VISIBLE) only for a non-empty id other than "0"; otherwise it
        // is removed from layout (8 = GONE).
        if(!this.activity.roomId.isEmpty() && !"0".equals(this.activity.roomId)) {
            this.activity.enterRoomButton.setVisibility(0);
        } else {
            this.activity.enterRoomButton.setVisibility(8);
        }

    }

    @Override
    public void onFailed(String message) {
    }
}
