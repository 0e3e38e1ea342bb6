/*
 * Reads the adapter's context and game zone list on every click, so it always sees the adapter's
 * current list.
 */
package tutu;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.GameZoneActivity;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

/**
 * Opens the game zone of a tapped game in the home game-area row, by its class id.
 */
class GameZoneLaunchListener implements GameAreaAdapter.OnItemClickListener {
    final HomeAdapter owner;

    GameZoneLaunchListener(HomeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Checks connectivity first. When offline, no activity is started and only a short toast
        // is shown.
        if (NetworkUtils.isConnected(owner.context)) {
            Intent intent = new Intent(owner.context, GameZoneActivity.class);
            // The position indexes gameZones directly, so it has to be a valid index into that
            // list.
            intent.putExtra("class_id", owner.gameZones.get(position).getClass_id());
            owner.context.startActivity(intent);
        } else {
            Toast.makeText(owner.context, "网络连接已断开", Toast.LENGTH_SHORT).show();
        }
    }
}
