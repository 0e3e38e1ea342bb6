/*
 * Opens PlayerActivity for the room whose cover was tapped, passing its id, name, image URL and
 * master name as extras. RoomListAdapter2 creates one per bound row and supplies the context used
 * to start it.
 */
package tutu;

import android.content.Intent;
import android.view.View;

import com.lanvelor.platform.hgtv.activity.PlayerActivity;
import com.lanvelor.platform.hgtv.model.bean.RoomBean;

class RoomClickListener2 implements View.OnClickListener {
    final RoomListAdapter2 outer;
    final RoomBean room;

    RoomClickListener2(RoomListAdapter2 roomListAdapter2, RoomBean roomBean) {
        this.outer = roomListAdapter2;
        this.room = roomBean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.outer.context, PlayerActivity.class);
        // The numeric id is turned into text by concatenation, so this extra is stored as a
        // String.
        intent.putExtra("roomId", room.getRoom_id() + "");
        intent.putExtra("roomName", room.getRoom_name());
        intent.putExtra("roomImageUrl", room.getRoom_image_url());
        intent.putExtra("masterName", room.getMaster_name());
        outer.context.startActivity(intent);
    }
}
