/*
 * Message pairing a boolean flag with an int value, both public and mutable.
 */
package com.lanvelor.platform.hgtv.message;

//多参开关消息类型
public class BoolIntMsg {
    public boolean flag;
    public int value;

    public BoolIntMsg(boolean flag, int value) {
        this.flag = flag;
        this.value = value;
    }
}
