/*
 * HTTP callback for an account login request. On success it reads the account and password from a
 * WXLoginBean and posts them as an AccountLoginMsg on the default EventBus. On failure it shows
 * the server message in a toast.
 */
package com.lanvelor.platform.hgtv.fragment;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.WXLoginBean;
import com.lanvelor.platform.hgtv.message.AccountLoginMsg;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import tutu.HttpCallback;
import tutu.Logger;

class LoginAccountCallback implements HttpCallback {
    final LoginFragment fragment;

    LoginAccountCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(BaseBean response) {
        // The cast requires the request to have been made with WXLoginBean as its response type.
        WXLoginBean wxResult = (WXLoginBean) response;

        String account = wxResult.getData().getAccount();
        String pwd = wxResult.getData().getPwd();
        Logger.info("LoginFragment", "account" + account);
        // The password is logged only as null or ***, never in clear.
        Logger.info("LoginFragment", "password" + (pwd == null ? null : "***"));
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountLoginMsg(account, pwd));
    }

    @Override
    public void onFailed(String msg) {
        ToastUtils.show(fragment.getContext(), "登录失败：" + msg);
    }
}
