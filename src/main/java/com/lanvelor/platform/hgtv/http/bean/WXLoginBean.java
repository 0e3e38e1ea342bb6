/*
 * Passes the account and pwd issued for the TCP login to its caller through getData; getData is
 * null when the reply has no data object.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

/**
 * Reply of /service/third/login: data holds the account and password for the TCP login.
 */
public class WXLoginBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String account;
        private String pwd;

        public String getAccount() {
            return account;
        }

        public String getPwd() {
            return pwd;
        }
    }
}
