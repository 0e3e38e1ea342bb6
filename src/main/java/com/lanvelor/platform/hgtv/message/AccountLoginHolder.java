/*
 * Wrapper holding one AccountLoginMsg reference in a public, mutable field.
 */
package com.lanvelor.platform.hgtv.message;

//账号登录容器
public class AccountLoginHolder {

    public AccountLoginMsg accountLogin;

    public AccountLoginHolder(AccountLoginMsg accountLogin) {
        this.accountLogin = accountLogin;
    }

}
