/*
 * Opens PlayerActivity for the followed room at a fixed position when the network is up, passing
 * the room id as text, the room name, the cover URL and the anchor nickname as extras. Otherwise
 * it shows a short toast.
 */
package tutu;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.PlayerActivity;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

class FollowClickListener implements View.OnClickListener {
	final FollowAdapter adapter;
	final int position;

	FollowClickListener(FollowAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(adapter.context)) {
			Intent intent = new Intent(adapter.context, PlayerActivity.class);
			// Concatenating with an empty string stores the id extra as a String.
			intent.putExtra("roomId", "" + adapter.followList.getData().get(position).getRoom_id());
			intent.putExtra("roomName", adapter.followList.getData().get(position).getRoom_name());
			intent.putExtra("roomImageUrl", adapter.followList.getData().get(position).getRoom_image_url());
			intent.putExtra("masterName", adapter.followList.getData().get(position).getNickname());
			adapter.context.startActivity(intent);
		} else {
			Toast.makeText(adapter.context, "网络连接已断开", Toast.LENGTH_SHORT).show();
		}
	}
}
