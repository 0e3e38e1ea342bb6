/*
 * Holds one public boolean; same shape as BoolMsg but a distinct type.
 */
package com.lanvelor.platform.hgtv.message;

//布尔类型
public class BoolMsgJ {
    public boolean flag;

    public BoolMsgJ(boolean flag) {
        this.flag = flag;
    }
}
