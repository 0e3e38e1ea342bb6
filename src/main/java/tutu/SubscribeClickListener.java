/*
 * Opens PlayerActivity for the followed anchor at the captured position, passing the room id, room
 * name, cover URL and nickname as extras.
 */
package tutu;

import android.content.Intent;
import android.view.View;

import com.lanvelor.platform.hgtv.activity.PlayerActivity;

class SubscribeClickListener implements View.OnClickListener {

    final SubscribeAdapter adapter;
    final int position;

    SubscribeClickListener(SubscribeAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PlayerActivity.class);

        // The entry is looked up in adapter.data when clicked; the room id is sent as a String.
        intent.putExtra("roomId", ""+adapter.data.get(position).getRoom_id());
        intent.putExtra("roomName",adapter.data.get(position).getRoom_name());
        intent.putExtra("roomImageUrl",adapter.data.get(position).getRoom_image_url());
        intent.putExtra("masterName",adapter.data.get(position).getNickname());
        adapter.context.startActivity(intent);
    }
}
