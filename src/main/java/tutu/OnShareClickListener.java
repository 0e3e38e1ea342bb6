/*
 * Posts an EventBus VideoItemMsg with action code 3 for the video at the position captured when
 * its row was bound.
 */
package tutu;

import android.view.View;

import com.lanvelor.platform.hgtv.message.VideoItemMsg;

import org.greenrobot.eventbus.EventBus;

class OnShareClickListener implements View.OnClickListener {

    final MyLiveAdapter adapter;
    final int position;

    OnShareClickListener(MyLiveAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The video is looked up when clicked, using that captured position.
        EventBus.getDefault().post(
                new VideoItemMsg(adapter.videos.get(position), 3,position)
        );
    }
}
