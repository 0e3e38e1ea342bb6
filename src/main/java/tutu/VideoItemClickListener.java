/*
 * Handles a tap on a video cover; the video is videos.get(position - 1) because row 0 is the
 * header. Inside a live room it posts the video URL as a VideoOrTextMsg on the default EventBus.
 * Otherwise it opens VideoActivity with the video item as an extra, or shows a toast when
 * NetworkUtils reports no network.
 */
package tutu;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.VideoActivity;
import com.lanvelor.platform.hgtv.message.VideoOrTextMsg;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

class VideoItemClickListener implements View.OnClickListener {
    final AnchorVideoAdapter adapter;
    final int position;

    VideoItemClickListener(AnchorVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.inLiveRoom) {
            EventBus.getDefault().post(new VideoOrTextMsg(this.adapter.videos.get(this.position - 1).getUrl()));
            return;
        }
        if (NetworkUtils.isNetworkAvailable(this.adapter.context)) {
            Intent intent = new Intent(this.adapter.context, VideoActivity.class);
            // The cast only succeeds if the video item class implements Serializable; otherwise it
            // throws ClassCastException.
            intent.putExtra("videoItemFromAnchor", (Serializable) this.adapter.videos.get(this.position - 1));
            this.adapter.context.startActivity(intent);
            return;
        }
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.adapter.context, "\u7f51\u7edc\u8fde\u63a5\u5df2\u65ad\u5f00", 0).show();
    }
}
