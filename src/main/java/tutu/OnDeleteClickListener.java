/*
 * Posts an EventBus VideoItemMsg with action code 2 for the video at the position captured when
 * its row was bound.
 */
package tutu;

import android.view.View;

import com.lanvelor.platform.hgtv.message.VideoItemMsg;

import org.greenrobot.eventbus.EventBus;

class OnDeleteClickListener implements View.OnClickListener {

    final MyLiveAdapter adapter;
    final int position;

    OnDeleteClickListener(MyLiveAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only the video, action code and position are posted; nothing is removed here.
        EventBus.getDefault().post(
                new VideoItemMsg(adapter.videos.get(position), 2,position)
        );
    }
}
