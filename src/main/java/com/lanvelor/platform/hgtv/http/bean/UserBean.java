/*
 * Passes the logged-in user's profile to its caller as one DataEntity: nickname, avatar, sex,
 * phone number and the int fields hahadou and xiaodian.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

/**
 * Reply of /service/user/info: the logged-in user's profile and balances.
 */
public class UserBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String nickname;
        private String avatar_url;
        /**
         * An int; WXUserinfoBean also carries sex as an int, but nothing here maps one to the
         * other.
         */
        private int sex;
        private String phone_num;
        private int hahadou;
        private int xiaodian;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public int getSex() {
            return sex;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public int getHahadou() {
            return hahadou;
        }

        public int getXiaodian() {
            return xiaodian;
        }
    }
}
