/*
 * Holds one int value, filled from the constructor and publicly writable.
 */
package com.lanvelor.platform.hgtv.message;

//值消息类型
public class IntMsgI {
    public int value;

    public IntMsgI(int value) {
        this.value = value;
    }
}
