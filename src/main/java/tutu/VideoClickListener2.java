/*
 * Handles taps in the replay-video grid. When connected, it starts VideoActivity with the tapped
 * entry as a Serializable "videoItem" extra; otherwise it shows a short toast.
 */
package tutu;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.VideoActivity;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

import java.io.Serializable;

class VideoClickListener2 implements GeneralAdapter.OnItemClickListener {
    final HomeAdapter owner;
    final GeneralAdapter adapter;

    VideoClickListener2(HomeAdapter owner, GeneralAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (NetworkUtils.isConnected(owner.context)) {
            Intent intent = new Intent(owner.context, VideoActivity.class);
            // Reads owner.video at tap time, so the entry comes from the current video data,
            // indexed by the grid position.
            intent.putExtra("videoItem", (Serializable) owner.video.getData().get(position));
            owner.context.startActivity(intent);
        } else {
            Toast.makeText(owner.context, "网络连接已断开", Toast.LENGTH_SHORT).show();
        }
        // Rebinds the video grid after either outcome.
        adapter.notifyDataSetChanged();
    }
}
