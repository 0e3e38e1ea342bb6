/*
 * Ends a token login. Success stores the LoginTcpResult on LoginServiceImpl and posts a
 * LoginSuccessHolder wrapping a LoginSuccessMsg, so token logins reach subscribers under a
 * different type from account logins. Any failure posts LoginSuccessHolder(null).
 */
package tutu;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.message.AccountLoginMsg;
import com.lanvelor.platform.hgtv.message.LoginSuccessHolder;
import com.lanvelor.platform.hgtv.message.LoginSuccessMsg;
import com.lanvelor.platform.hgtv.tcp.result.LoginTcpResult;

class TokenLoginCallback implements TcpCallback {
    final LoginServiceImpl service;
    final String account;

    TokenLoginCallback(LoginServiceImpl loginServiceImpl, String str) {
        service = loginServiceImpl;
        account = str;
    }

    public void onSuccess(Object result, int arg1, String arg2) {
        service.loginResult = (LoginTcpResult) result;
        Logger.info(LoginServiceImpl.TAG, "LoginByToken success");
        // No password is known on this path, so the rebuilt AccountLoginMsg carries an empty one.
        AccountLoginMsg loginMsg = new AccountLoginMsg(account, "");
        LoginSuccessMsg successMsg = new LoginSuccessMsg(loginMsg, service.loginResult);
        LoginSuccessHolder successHolder = new LoginSuccessHolder(successMsg);
        org.greenrobot.eventbus.EventBus.getDefault().post(successHolder);

    }

    public void onError(int arg1, String arg2) {
        Logger.info(LoginServiceImpl.TAG, "LoginByToken fail");
        // Codes 404, 403 and 414 log the same account_invaild text, and other codes only log the
        // line above. No error path shows anything to the user.
        if (arg1 == 404) {
            Logger.debug(LoginServiceImpl.TAG, "LoginByToken" + service.context.getResources().getString(R.string.account_invaild));
        } else if (arg1 == 403 || arg1 == 414) {
            Logger.debug(LoginServiceImpl.TAG, "LoginByToken" + service.context.getResources().getString(R.string.account_invaild));
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSuccessHolder(null));
    }
}
