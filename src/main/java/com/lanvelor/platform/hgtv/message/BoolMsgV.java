/*
 * Carries one public boolean flag, identical in form to BoolMsg.
 */
package com.lanvelor.platform.hgtv.message;

//布尔类型
public class BoolMsgV {
    public boolean flag;

    public BoolMsgV(boolean flag) {
        this.flag = flag;
    }
}
