/*
 * Public fields and no constructor, so every field starts at 0 or null until set.
 */
package com.lanvelor.platform.hgtv.tcp.result;

/**
 * A chat line broadcast by the chat server (command 0x2302): sender, avatar, nickname, text and
 * user type (shown as the sender's level).
 */
public class ChatInfo {
    public int uid;
    public String icon;
    public String nickName;
    public String info;
    public int userType;
}
