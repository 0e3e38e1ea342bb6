/*
 * Message carrying one public string, which may be null.
 */
package com.lanvelor.platform.hgtv.message;

//文本消息类型
public class TextMsg {
    public String text;

    public TextMsg(String text) {
        this.text = text;
    }
}
