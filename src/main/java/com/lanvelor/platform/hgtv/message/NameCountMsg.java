/*
 * Message pairing a string name with an int count, both public.
 */
package com.lanvelor.platform.hgtv.message;

public class NameCountMsg {
    public String name;
    public int count;

    public NameCountMsg(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
