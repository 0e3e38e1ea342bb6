/*
 * Carries one int; its 0 initializer is always replaced by the constructor argument.
 */
package com.lanvelor.platform.hgtv.message;

//值消息类型
public class IntMsgE {
    public int value = 0;

    public IntMsgE(int value) {
        this.value = value;
    }
}
