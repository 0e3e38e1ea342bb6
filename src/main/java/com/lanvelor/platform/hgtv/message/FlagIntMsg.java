/*
 * Message storing its flag argument as enabled and its value argument as index.
 */
package com.lanvelor.platform.hgtv.message;

public class FlagIntMsg {
    public boolean enabled;
    public int index;

    public FlagIntMsg(boolean flag, int value) {
        this.enabled = flag;
        this.index = value;
    }
}
