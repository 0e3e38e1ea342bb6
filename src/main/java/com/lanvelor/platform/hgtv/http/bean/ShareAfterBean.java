/*
 * Unlike ForbidBean and QrLoginBean, exposes both code and msg, so a caller can branch on the code
 * and show the message.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

/**
 * Reply of /service/usertask/after_share; only code and msg are read.
 */
public class ShareAfterBean extends BaseBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
