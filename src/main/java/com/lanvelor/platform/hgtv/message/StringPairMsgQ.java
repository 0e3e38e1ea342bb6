/*
 * Same two-string shape as StringPairMsgP under a separate type name.
 */
package com.lanvelor.platform.hgtv.message;

//字符串对象
public class StringPairMsgQ {
    public String first;
    public String second;

    public StringPairMsgQ(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
