/*
 * First step of account login. The reply's bytes are passed, with the same AccountLoginMsg, into
 * LoginServiceImpl.loginEncrypted. An error ends the attempt by posting LoginSuccessMsg(null,
 * null), the same failure signal AccountLoginCallback uses.
 */
package tutu;

import com.lanvelor.platform.hgtv.message.AccountLoginMsg;
import com.lanvelor.platform.hgtv.message.LoginSuccessMsg;

class EncryptKeyCallback implements TcpCallback {
    final LoginServiceImpl service;
    final AccountLoginMsg msg;

    EncryptKeyCallback(LoginServiceImpl loginServiceImpl, AccountLoginMsg accountLoginMsg) {
        service = loginServiceImpl;
        msg = accountLoginMsg;
    }

    public void onSuccess(Object result, int arg1, String arg2) {
        byte[] bytes = (byte[]) result;
        service.loginEncrypted(msg, bytes);
    }

    public void onError(int arg1, String arg2) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSuccessMsg(null, null));
    }
}
