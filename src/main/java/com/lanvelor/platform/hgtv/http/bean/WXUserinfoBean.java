/*
 * Holds the WeChat user's nickname, sex as an int and head image URL, read through getters only.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

/**
 * Reply of WeChat's sns/userinfo (no {code, msg, data} envelope).
 */
public class WXUserinfoBean extends BaseBean implements Serializable {
    private String nickname;
    private int sex;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
