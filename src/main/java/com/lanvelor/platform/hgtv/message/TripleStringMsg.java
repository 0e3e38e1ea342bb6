/*
 * Message holding three public strings in constructor order: first, second, third; none are
 * checked for null.
 */
package com.lanvelor.platform.hgtv.message;

//三字符串对象
public class TripleStringMsg {
    public String first;
    public String second;
    public String third;

    public TripleStringMsg(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
