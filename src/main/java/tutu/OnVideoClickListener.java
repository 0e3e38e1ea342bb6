/*
 * Opens VideoActivity for a tapped video cover, but only when the network is available and the
 * video has passed review; otherwise it shows a short toast.
 */
package tutu;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.VideoActivity;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

import java.io.Serializable;

class OnVideoClickListener implements View.OnClickListener {

    final MyLiveAdapter adapter;
    final int position;

    OnVideoClickListener(MyLiveAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {
            // Only STATE_PASSED videos play; failed, reviewing and unknown states all get the
            // not-passed toast.
            if (adapter.videos.get(position).getState() == MyLiveAdapter.STATE_PASSED) {
                Intent intent = new Intent(adapter.context, VideoActivity.class);
                // The cast requires the list item type to be Serializable; otherwise it throws
                // ClassCastException.
                intent.putExtra("videoItemFromAnchor", (Serializable) adapter.videos.get(position));
                adapter.context.startActivity(intent);
            } else {
                Toast.makeText(adapter.context, "视频尚未审核通过", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(adapter.context, "网络已断开", Toast.LENGTH_SHORT).show();
        }
    }
}
