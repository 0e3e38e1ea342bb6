/*
 * Wraps one mute push for subscribers; the constructor turns the int mute time into its decimal
 * text.
 */
package com.lanvelor.platform.hgtv.message;

//禁言广播消息类型 (TCP 3C00). The push carries the fields of the mute request in the same order:
//operator uid, operator nickname, muted uid, muted nickname, mute time.
public class ForbiddenSpeakMsg {
    public int operatorUid;
    public String operatorName;
    public int uid;
    public String nickName;
    public String forbidTime;

    public ForbiddenSpeakMsg(int operatorUid, String operatorName, int uid, String nickName, int forbidTime) {
        this.operatorUid = operatorUid;
        this.operatorName = operatorName;
        this.uid = uid;
        this.nickName = nickName;
        // For example 600 becomes "600", so readers get a ready-to-show string rather than a
        // number.
        this.forbidTime = String.valueOf(forbidTime);
    }
}
