/*
 * Serializable login record with an account name and password; the constructor always sets
 * typeLogin to 1, and callers may change it afterwards.
 */
package com.lanvelor.platform.hgtv.message;

import java.io.Serializable;

//账号登录项
public class AccountLoginMsg implements Serializable {

    private static final long serialVersionUID = 3556340954938962515L;
    public String account;
    public String password;
    public int typeLogin;

    public AccountLoginMsg(String account, String password) {
        this.account = account;
        this.password = password;
        this.typeLogin = 1;
    }

}
