/*
 * Bundles the three reset-password inputs as public fields set by the constructor in argument
 * order, so first, second and third follow the caller's order.
 */
package com.lanvelor.platform.hgtv.message;

//重置密码消息类型: phone, md5 of the new password, verify code
public class ResetPasswordMsg {
    public String first;
    public String second;
    public String third;

    /**
     * Same shape as TripleStringMsg, but a separate class: TripleStringMsg is the register event.
     */
    public ResetPasswordMsg(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
