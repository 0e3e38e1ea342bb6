/*
 * Single public int message, same shape as IntMsgD under another type.
 */
package com.lanvelor.platform.hgtv.message;

//值消息类型
public class IntMsgH {
    public int value;

    public IntMsgH(int value) {
        this.value = value;
    }
}
