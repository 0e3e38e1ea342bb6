/*
 * Handles the result of the keep-alive sent by LoginServiceImpl.keepAlive. Success is only logged.
 * A failure posts MarkerMsgAe only when NetworkUtils reports a network, so a loss of connectivity
 * alone produces no message.
 */
package tutu;

import com.lanvelor.platform.hgtv.message.MarkerMsgAe;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

class KeepAliveCallback implements TcpCallback {
    final LoginServiceImpl service;

    KeepAliveCallback(LoginServiceImpl loginServiceImpl) {
        service = loginServiceImpl;
    }

    public void onSuccess(Object result, int arg1, String arg2) {
        Logger.debug(LoginServiceImpl.TAG, "KeepSocketAliveSuccess:" + arg1);
    }

    public void onError(int arg1, String arg2) {
        Logger.debug(LoginServiceImpl.TAG, "KeepSocketAliveFail:" + arg1);
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(service.context);
        if (hasNetwork) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new MarkerMsgAe());
        }
    }
}
