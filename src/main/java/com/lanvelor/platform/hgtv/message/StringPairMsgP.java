/*
 * Message holding two public strings, first and second, set by the constructor.
 */
package com.lanvelor.platform.hgtv.message;

//字符串对象
public class StringPairMsgP {
    public String first;
    public String second;

    public StringPairMsgP(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
