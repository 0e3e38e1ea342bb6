/*
 * Opens PlayerActivity for a tapped search result, passing the room id, room name, cover URL and
 * anchor nickname as extras.
 */
package tutu;

import android.content.Intent;
import android.view.View;

import com.lanvelor.platform.hgtv.activity.PlayerActivity;
import com.lanvelor.platform.hgtv.http.bean.SearchRoomBean;

class SearchItemClickListener implements View.OnClickListener {

    final SearchAdapter adapter;
    final SearchRoomBean.DataEntity data;


    SearchItemClickListener(SearchAdapter adapter,SearchRoomBean.DataEntity data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,PlayerActivity.class);

        // The room id is sent as a String, so the receiving activity has to read it with
        // getStringExtra.
        intent.putExtra("roomId", ""+ data.getRoom_id());
        intent.putExtra("roomName",data.getRoom_name());
        intent.putExtra("roomImageUrl",data.getRoom_image_url());
        intent.putExtra("masterName",data.getNickname());
        adapter.context.startActivity(intent);
    }
}
