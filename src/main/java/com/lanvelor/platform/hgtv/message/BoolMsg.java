/*
 * Message carrying one public boolean flag set by its constructor.
 */
package com.lanvelor.platform.hgtv.message;

//布尔类型
public class BoolMsg {
    public boolean flag;

    public BoolMsg(boolean flag) {
        this.flag = flag;
    }
}
