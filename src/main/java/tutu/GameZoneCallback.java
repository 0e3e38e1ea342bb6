/*
 * Turns the game zone reply into a GameZoneMsg that carries the whole GameZoneBean. On failure the
 * message carries null, so subscribers must treat a null bean as the error case.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.GameZoneBean;
import com.lanvelor.platform.hgtv.message.GameZoneMsg;

class GameZoneCallback implements HttpCallback {
    final ApiServiceImpl service;

    GameZoneCallback(ApiServiceImpl apiServiceImpl) {
        service = apiServiceImpl;
    }

    public void onSucceed(BaseBean bean) {
        GameZoneBean zoneBean = (GameZoneBean) bean;
        org.greenrobot.eventbus.EventBus.getDefault().post(new GameZoneMsg(zoneBean));
    }

    public void onFailed(String errorMsg) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new GameZoneMsg(null));
    }
}
