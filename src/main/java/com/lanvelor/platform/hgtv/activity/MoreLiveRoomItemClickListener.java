/*
 * Item click handler for MoreLiveActivity's room list that opens PlayerActivity for the tapped
 * room.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvelor.platform.hgtv.model.bean.RoomBean;

class MoreLiveRoomItemClickListener implements AdapterView.OnItemClickListener {
    final MoreLiveActivity activity;

    MoreLiveRoomItemClickListener(MoreLiveActivity moreLiveActivity) {
        activity = moreLiveActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions at or past the room count are ignored; with 5 rooms, position 5 does nothing.
        // roomAdapter must be non-null here.
        if (position < activity.roomAdapter.getRooms().size()) {
            // PlayerActivity receives the room's id, name, image URL and master name under the
            // keys roomId, roomName, roomImageUrl and masterName.
            Intent intent = new Intent(activity, PlayerActivity.class);
            intent.putExtra("roomId", ((RoomBean)activity.roomAdapter.getRooms().get(position)).getRoom_id());
            intent.putExtra("roomName", ((RoomBean)activity.roomAdapter.getRooms().get(position)).getRoom_name());
            intent.putExtra("roomImageUrl", ((RoomBean)activity.roomAdapter.getRooms().get(position)).getRoom_image_url());
            intent.putExtra("masterName", ((RoomBean)activity.roomAdapter.getRooms().get(position)).getMaster_name());
            activity.startActivity(intent);
        }
    }
}
