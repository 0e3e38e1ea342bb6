/*
 * Holds the login status enum and passes the login screen's activity results to ThirdLoginHelper,
 * which must receive them for a third-party login to finish.
 */
package com.lanvelor.biz.module.login;

import android.app.Activity;
import android.content.Intent;

import tutu.ThirdLoginHelper;

/**
 * The login module; {@link LoginStatus} is the value of BizProperty.LoginStatus. Third-party
 * login (QQ through Umeng) hands its activity results over here.
 */
public final class LoginModule {

    public enum LoginStatus {
        Unknown,
        LogIn,
        LogOut
    }

    /**
     * The third-party SDK's answer comes back as an activity result of the login screen.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Every result is passed on unfiltered, whatever its requestCode.
        ThirdLoginHelper.onActivityResult(activity, requestCode, resultCode, data);
    }
}
