/*
 * Posts the video reply as a VideoFlagMsg together with the loggedIn flag set at construction.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.VideoBean;
import com.lanvelor.platform.hgtv.message.VideoFlagMsg;

import org.greenrobot.eventbus.EventBus;

class VideoCallback implements HttpCallback {
    final ApiServiceImpl owner;
    /**
     * Fixed when the request is made and sent back unchanged with both outcomes.
     */
    final boolean loggedIn;

    VideoCallback(ApiServiceImpl owner, boolean loggedIn) {
        this.owner = owner;
        this.loggedIn = loggedIn;
    }

    @Override
    public void onSucceed(BaseBean baseBean) {
        VideoBean bean = (VideoBean)baseBean;
        EventBus.getDefault().post(new VideoFlagMsg(bean, loggedIn));
    }

    @Override
    public void onFailed(String ex) {
        // A null bean marks failure.
        EventBus.getDefault().post(new VideoFlagMsg(null, loggedIn));
    }
}
