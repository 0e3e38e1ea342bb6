/*
 * Serializable login result pairing the account login details with the TCP login result.
 */
package com.lanvelor.platform.hgtv.message;

import com.lanvelor.platform.hgtv.tcp.result.LoginTcpResult;

import java.io.Serializable;

//登录成功消息
public class LoginSuccessMsg implements Serializable {
    /**
     * Serializing needs the LoginTcpResult held here to be serializable or null, since it is a
     * plain field.
     */
    private static final long serialVersionUID = 5860605011359240044L;
    public AccountLoginMsg accountLoginMsg;
    public LoginTcpResult loginTcpResult;

    public LoginSuccessMsg(AccountLoginMsg accountLoginMsg, LoginTcpResult loginTcpResult) {
        this.accountLoginMsg = accountLoginMsg;
        this.loginTcpResult = loginTcpResult;
    }
}
