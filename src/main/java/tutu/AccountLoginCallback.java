/*
 * Ends the second step of account login. On success it stores the LoginTcpResult on the shared
 * LoginServiceImpl, shows a toast and posts a LoginSuccessMsg that pairs the original
 * AccountLoginMsg with that result. On error it posts LoginSuccessMsg(null, null), so every
 * attempt yields one such message.
 */
package tutu;

import android.widget.Toast;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.message.AccountLoginMsg;
import com.lanvelor.platform.hgtv.message.LoginSuccessMsg;
import com.lanvelor.platform.hgtv.tcp.result.LoginTcpResult;

class AccountLoginCallback implements TcpCallback {
    final LoginServiceImpl service;
    final AccountLoginMsg msg;

    AccountLoginCallback(LoginServiceImpl loginServiceImpl, AccountLoginMsg accountLoginMsg) {
        service = loginServiceImpl;
        msg = accountLoginMsg;
    }

    public void onSuccess(Object result, int arg1, String arg2) {
        // The result is stored before the message is built, so service.loginResult and the posted
        // message hold the same object.
        service.loginResult = (LoginTcpResult) result;
        Toast.makeText(service.context, R.string.login_successful, Toast.LENGTH_SHORT).show();
        LoginSuccessMsg successMsg = new LoginSuccessMsg(msg, service.loginResult);
        org.greenrobot.eventbus.EventBus.getDefault().post(successMsg);

    }

    public void onError(int arg1, String arg2) {
        // The toast is chosen by code: 404 shows no_this_user, 403 or 414 shows account_psw_error,
        // and any other code shows a fixed retry text.
        if (arg1 == 404) {
            Toast.makeText(service.context, R.string.no_this_user, Toast.LENGTH_SHORT).show();
        } else if (arg1 == 403 || arg1 == 414) {
            Toast.makeText(service.context, R.string.account_psw_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(service.context, "登录失败,请稍后再试", Toast.LENGTH_SHORT).show();
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSuccessMsg(null, null));
    }
}
