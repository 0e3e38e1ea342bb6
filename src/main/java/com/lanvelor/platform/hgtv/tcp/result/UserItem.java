/*
 * Fields are all Strings except playState, which starts at 0 until set.
 */
package com.lanvelor.platform.hgtv.tcp.result;

/**
 * One user of a UserGroup.
 */
public class UserItem {
    public String id;
    public String nickName;
    public String headPic;
    public String extra;
    public String gameName;
    public int playState;
}
