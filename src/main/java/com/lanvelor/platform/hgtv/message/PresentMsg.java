/*
 * Wraps one gift push for subscribers as public fields set once by the constructor: sender uid and
 * nickname, gift id, and two further values stored as given.
 */
package com.lanvelor.platform.hgtv.message;

//礼物消息类型 (TCP 3000 push)
public class PresentMsg {
    public int uid;
    public String nickName;
    public int presentId;
    /**
     * The subscriber passes presentCount where a gift name is expected and presentName where the
     * count is expected, so presentCount holds the gift name and presentName the combo count.
     */
    public String presentCount;
    public int presentName;

    public PresentMsg(int uid, String nickName, int giftId, String giftName, int gradeNum, int comboCount) {
        this.uid = uid;
        this.nickName = nickName;
        this.presentId = giftId;
        this.presentCount = giftName;
        this.presentName = comboCount;
    }
}
