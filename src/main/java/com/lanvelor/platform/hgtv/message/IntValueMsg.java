/*
 * Message wrapping a single public int passed to its constructor.
 */
package com.lanvelor.platform.hgtv.message;

//值消息类型
public class IntValueMsg {
    public int value;

    public IntValueMsg(int value) {
        this.value = value;
    }
}
