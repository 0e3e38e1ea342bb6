/*
 * Holds a title, subtitle and enabled flag; the constructor takes the flag first, then title and
 * subtitle.
 */
package com.lanvelor.platform.hgtv.message;

//标题开关消息类型
public class TitleFlagMsg {
    public String title;
    public boolean enabled;
    public String subtitle;

    public TitleFlagMsg(boolean flag, String title, String subtitle) {
        this.title = title;
        this.enabled = flag;
        this.subtitle = subtitle;
    }
}
