/*
 * Forwards a user-info reply as a TcpResultMsg wrapping the TcpResult. On error it posts a
 * TcpResultMsg built with the no-argument constructor.
 */
package tutu;

import com.lanvelor.platform.hgtv.message.TcpResultMsg;
import com.lanvelor.platform.hgtv.tcp.result.TcpResult;

class UserInfoCallback implements TcpCallback {
    final LoginServiceImpl service;

    UserInfoCallback(LoginServiceImpl loginServiceImpl) {
        service = loginServiceImpl;
    }

    public void onSuccess(Object result, int arg1, String arg2) {
        TcpResult tcpResult = (TcpResult) result;
        org.greenrobot.eventbus.EventBus.getDefault().post(new TcpResultMsg(tcpResult));
    }

    public void onError(int arg1, String arg2) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new TcpResultMsg());
    }
}
