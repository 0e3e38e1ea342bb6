/*
 * Nine public fields with no constructor; each starts at 0 or null until set.
 */
package com.lanvelor.platform.hgtv.tcp.result;

/**
 * A gift broadcast from the chat server (command 0x3002).
 */
public class PresentInfo {
    public int sendUid;
    public String sendNickName;
    public int restBean;
    public int giftId;
    public int giftNum;
    public int giftTime;
    public int happyPoint;
    public int gradeNum;
    public int comboCount;
}
