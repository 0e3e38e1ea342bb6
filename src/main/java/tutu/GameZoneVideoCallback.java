/*
 * Forwards the video list from a game zone reply as a GameZoneVideoListMsg, and posts the message
 * with null on failure.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.GameZoneVideoBean;
import com.lanvelor.platform.hgtv.message.GameZoneVideoListMsg;

class GameZoneVideoCallback implements HttpCallback {
    final ApiServiceImpl service;

    GameZoneVideoCallback(ApiServiceImpl apiServiceImpl) {
        service = apiServiceImpl;
    }

    public void onSucceed(BaseBean bean) {
        GameZoneVideoBean videoBean = (GameZoneVideoBean) bean;
        // Only getData() is passed on, not the bean, so any other fields of the reply are dropped
        // here.
        org.greenrobot.eventbus.EventBus.getDefault().post(new GameZoneVideoListMsg(videoBean.getData()));
    }

    public void onFailed(String errorMsg) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new GameZoneVideoListMsg(null));
    }
}
