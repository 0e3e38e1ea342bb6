/*
 * Posts the video info reply to EventBus as a VideoInfoMsg.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.VideoInfoBean;
import com.lanvelor.platform.hgtv.message.VideoInfoMsg;

import org.greenrobot.eventbus.EventBus;

class VideoInfoCallback implements HttpCallback {
    final ApiServiceImpl owner;

    VideoInfoCallback(ApiServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(BaseBean baseBean) {
        VideoInfoBean bean = (VideoInfoBean)baseBean;
        // The whole bean is passed on, not just its data.
        EventBus.getDefault().post(new VideoInfoMsg(bean));
    }

    @Override
    public void onFailed(String ex) {
        // A null bean tells subscribers that the request failed.
        EventBus.getDefault().post(new VideoInfoMsg(null));
    }
}
