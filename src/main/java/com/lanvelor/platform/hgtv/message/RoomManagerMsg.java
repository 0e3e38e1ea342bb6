/*
 * One event covers both pushes: appointed is true for an appointment and false for a removal, with
 * the affected uid and nickname.
 */
package com.lanvelor.platform.hgtv.message;

//房管任命/取消消息类型 (TCP 3800 appointed, 3A00 removed)
public class RoomManagerMsg {
    public boolean appointed;
    public int uid;
    public String nickName;

    public RoomManagerMsg(boolean appointed, int uid, String nickName) {
        this.appointed = appointed;
        this.uid = uid;
        this.nickName = nickName;
    }
}
