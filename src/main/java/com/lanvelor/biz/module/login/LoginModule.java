package com.lanvelor.biz.module.login;

/**
 * The login module; {@link LoginStatus} is the value of BizProperty.LoginStatus.
 */
public final class LoginModule {

    public enum LoginStatus {
        Unknown,
        LogIn,
        LogOut
    }
}
