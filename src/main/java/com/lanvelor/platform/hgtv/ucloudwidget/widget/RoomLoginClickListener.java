/*
 * Opens the login screen from the video room. It passes the current room's id and name from
 * LiveRoomState as the "roomId" and "roomName" extras.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.content.Intent;
import android.view.View;

import com.lanvelor.platform.hgtv.activity.LoginControllerActivity;

import tutu.LiveRoomState;

class RoomLoginClickListener implements View.OnClickListener {
    final UVideoMainView view;

    RoomLoginClickListener(UVideoMainView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.view.getContext(), LoginControllerActivity.class);
        String str2 = LiveRoomState.getInstance().getRoomId();
        String str = LiveRoomState.getInstance().getRoomName();
        intent.putExtra("roomId", str2);
        intent.putExtra("roomName", str);
        this.view.activity.startActivity(intent);
        // Finishing the host activity takes the room screen off the back stack, so leaving login
        // does not return to it.
        this.view.activity.finish();
    }
}
