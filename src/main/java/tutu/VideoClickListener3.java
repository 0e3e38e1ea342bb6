/*
 * Handles a tap on a video cover for the position captured when VideoListAdapter bound that row.
 * Without a network connection it only shows a toast. Otherwise it posts the item to the default
 * EventBus, or, when the adapter's useEventBus is false, opens VideoActivity with the item as an
 * extra.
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

class VideoClickListener3 implements View.OnClickListener {

	final int position;
    final VideoListAdapter adapter;

    VideoClickListener3(VideoListAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        if(NetworkUtils.isNetworkAvailable(adapter.context)){
            if(adapter.useEventBus){
                EventBus.getDefault().post(new VideoOrTextMsg(adapter.videos.get(position)));
            }else {
                Intent intent = new Intent(adapter.context, VideoActivity.class);
                // The cast requires the list item to implement Serializable; otherwise it throws
                // ClassCastException when the cover is tapped.
                intent.putExtra("videoItemFromAnchor",
                        (Serializable) adapter.videos.get(position));
                adapter.context.startActivity(intent);
            }
        }else{
            Toast.makeText(adapter.context, "网络连接已断开", Toast.LENGTH_SHORT).show();
        }
    }
}
