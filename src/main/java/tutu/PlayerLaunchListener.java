/*
 * Handles taps on a room inside a home category grid. When NetworkUtils reports a connection, it
 * starts PlayerActivity with that room's id, name, image URL and master name; otherwise it shows a
 * short toast.
 */
package tutu;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.PlayerActivity;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

class PlayerLaunchListener implements RoomAdapter.RoomItemListener {
    final HomeAdapter owner;
    /**
     * Home row index captured at bind time; position - 1 selects the category, because row 0 is
     * the banner.
     */
    final int position;
    final RoomAdapter adapter;

    PlayerLaunchListener(HomeAdapter owner, int position, RoomAdapter adapter) {
        this.owner = owner;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position1) {
        if (NetworkUtils.isConnected(owner.context)) {
            Intent intent = new Intent(owner.context, PlayerActivity.class);
            // position1 is the room's index within that category's room list, as supplied by
            // RoomAdapter.
            intent.putExtra("roomId", owner.categories.get(position - 1).getRoom_info_list().get(position1).getRoom_id());
            intent.putExtra("roomName", owner.categories.get(position - 1).getRoom_info_list().get(position1).getRoom_name());
            intent.putExtra("roomImageUrl", owner.categories.get(position - 1).getRoom_info_list().get(position1).getRoom_image_url());
            intent.putExtra("masterName", owner.categories.get(position - 1).getRoom_info_list().get(position1).getMaster_name());
            owner.context.startActivity(intent);
        } else {
            Toast.makeText(owner.context, "网络连接已断开", Toast.LENGTH_SHORT).show();
        }
        // The room grid is rebound after either outcome.
        adapter.notifyDataSetChanged();
    }
}
