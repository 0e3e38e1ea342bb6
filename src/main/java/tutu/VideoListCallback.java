/*
 * Posts the video list reply to EventBus as a VideoListMsg.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.VideoListBean;
import com.lanvelor.platform.hgtv.message.VideoListMsg;

import org.greenrobot.eventbus.EventBus;

class VideoListCallback implements HttpCallback {
    final ApiServiceImpl owner;

    VideoListCallback(ApiServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(BaseBean baseBean) {
        VideoListBean bean = (VideoListBean)baseBean;
        // Subscribers receive the bean's data list.
        EventBus.getDefault().post(new VideoListMsg(bean.getData()));
    }

    @Override
    public void onFailed(String ex) {
        // A null list marks failure, so subscribers must handle null.
        EventBus.getDefault().post(new VideoListMsg(null));
    }
}
