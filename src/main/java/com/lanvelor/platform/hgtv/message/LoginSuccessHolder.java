/*
 * Wrapper holding one LoginSuccessMsg reference in a public, mutable field.
 */
package com.lanvelor.platform.hgtv.message;

//登录成功消息容器
public class LoginSuccessHolder {

    public LoginSuccessMsg loginSuccess;

    public LoginSuccessHolder(LoginSuccessMsg loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

}
