/*
 * Listener for third-party login through ThirdLoginHelper. A missing app shows a toast naming the
 * platform. Only a QQ completion is acted on: its openid and access_token from the result map go
 * to the fragment's loginWithAccount. Errors are only logged, and a cancel sets the global login
 * status to LogOut.
 */
package com.lanvelor.platform.hgtv.fragment;

import com.lanvelor.biz.module.login.LoginModule;
import com.lanvelor.biz.property.PropertyValues;
import com.lanvelor.ioc.utils.DebugUtils;
import com.lanvelor.platform.hgtv.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import tutu.Logger;
import tutu.ThirdLoginHelper;

class LoginShareListener implements ThirdLoginHelper.Listener {
    final LoginFragment fragment;

    LoginShareListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAppNotInstalled(SHARE_MEDIA platform) {
        String toastStr = "未安装" + platform.name();
        // WEIXIN is the only enum name replaced by a localized name in the toast. Every other
        // platform shows its raw enum name.
        if (platform.name().equals("WEIXIN")) {
            toastStr = "未安装" + "微信";
        }

        ToastUtils.show(fragment.getContext(), toastStr);

        Logger.info("LoginFragment", "third login but no package %s", platform.name());
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
        Logger.info("LoginFragment", "完成");

        // A null platform only logs a warning. The QQ check below then fails, so nothing else
        // runs.
        if (platform == null) {
            DebugUtils.warn("%s third login complete platform %s unknown", "LoginFragment", platform);
        }
        if (platform == SHARE_MEDIA.QQ) {
            Logger.info("LoginFragment", "third login %s complete", platform.name());
            Logger.info("LoginFragment", "data：" + (map == null ? null : map.keySet()));

            // A key missing from the map gives null, which is passed on to loginWithAccount as is.
            String openId = map.get("openid");
            String token = map.get("access_token");
            Logger.info("LoginFragment", "openid" + openId);
            Logger.info("LoginFragment", "access_token" + (token == null ? null : "***"));

            // The argument order is token first, then openId.
            fragment.loginWithAccount(token, openId);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
        if (platform == null) {
            DebugUtils.warn("%s third login error platform %s unknown", "LoginFragment", platform);
        } else {
            Logger.info("LoginFragment", "third login %s error", platform.name());
            if (throwable != null) {
                Logger.error("LoginFragment", "third login error %s", throwable.toString());
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int i) {
        // The status is reset before the platform is checked, so this happens even when the
        // platform is null.
        PropertyValues.loginStatus.set(LoginModule.LoginStatus.LogOut);

        if (platform == null) {
            DebugUtils.warn("%s third login cancel platform %s unknown", "LoginFragment", platform);
        } else {
            Logger.info("LoginFragment", "third login %s cancel", platform.name());
        }
    }
}
