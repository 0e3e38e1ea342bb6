/*
 * HTTP callback for a login request. A WXLoginBean response yields an account and password, which
 * are posted as an AccountLoginMsg on the default EventBus. A failure shows the message in a
 * toast.
 */
package com.lanvelor.platform.hgtv.fragment;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.WXLoginBean;
import com.lanvelor.platform.hgtv.message.AccountLoginMsg;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import tutu.HttpCallback;
import tutu.Logger;

class LoginWxCallback implements HttpCallback {
    final LoginFragment fragment;

    LoginWxCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(BaseBean response) {
        // The cast requires the request to have been made with WXLoginBean as its response type.
        WXLoginBean wxResult = (WXLoginBean) response;

        String account = wxResult.getData().getAccount();
        String pwd = wxResult.getData().getPwd();
        // Logged under the SDKResult tag, and the password appears only as null or ***.
        Logger.info("SDKResult", "account" + account);
        Logger.info("SDKResult", "password" + (pwd == null ? null : "***"));
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountLoginMsg(account, pwd));
    }

    @Override
    public void onFailed(String msg) {
        ToastUtils.show(fragment.getContext(), "登录失败：" + msg);
    }
}
