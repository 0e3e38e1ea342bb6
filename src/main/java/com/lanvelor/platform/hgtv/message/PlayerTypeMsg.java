/*
 * Holds an id and a mode; the constructor overwrites the VALUE_ONE default, so mode takes any int
 * passed.
 */
package com.lanvelor.platform.hgtv.message;

public class PlayerTypeMsg {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public int id;
    public int mode = VALUE_ONE;

    public PlayerTypeMsg(int id, int mode) {
        this.id = id;
        this.mode = mode;
    }
}
