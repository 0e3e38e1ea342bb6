/*
 * Message carrying one public int value set by its constructor.
 */
package com.lanvelor.platform.hgtv.message;

//值消息类型
public class IntMsgD {
    public int value;

    public IntMsgD(int value) {
        this.value = value;
    }
}
