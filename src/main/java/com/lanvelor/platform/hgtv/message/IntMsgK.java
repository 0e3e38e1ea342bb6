/*
 * One-int message identical in form to IntMsgD, declared as its own class.
 */
package com.lanvelor.platform.hgtv.message;

//值消息类型
public class IntMsgK {
    public int value;

    public IntMsgK(int value) {
        this.value = value;
    }
}
