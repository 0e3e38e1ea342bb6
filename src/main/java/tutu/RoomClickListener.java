/*
 * Opens PlayerActivity for the room at a fixed list position when the network is available,
 * passing the room id, name, cover URL and master name from RoomListAdapter's rooms as extras.
 * Otherwise it shows a short toast.
 */
package tutu;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.PlayerActivity;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

class RoomClickListener implements View.OnClickListener {
	final RoomListAdapter adapter;
	final int position;

	RoomClickListener(RoomListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(adapter.context)) {
			Intent intent = new Intent(adapter.context, PlayerActivity.class);
			// Unlike FollowClickListener, the room id goes in with whatever type getRoom_id
			// returns.
			intent.putExtra("roomId", adapter.rooms.get(position).getRoom_id());
			intent.putExtra("roomName", adapter.rooms.get(position).getRoom_name());
			intent.putExtra("roomImageUrl", adapter.rooms.get(position).getRoom_image_url());
			intent.putExtra("masterName", adapter.rooms.get(position).getMaster_name());
			adapter.context.startActivity(intent);
		} else {
			Toast.makeText(adapter.context, "网络连接已断开", Toast.LENGTH_SHORT).show();
		}
	}
}
