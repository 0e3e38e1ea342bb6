/*
 * Gives the caller the server's msg for a QR login; code has no getter here.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

/**
 * Reply of /service/user/qrlogin; only msg is read.
 */
public class QrLoginBean extends BaseBean implements Serializable {
    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }
}
