/*
 * Gives the caller the server's msg for a ban request; code has no getter here.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

/**
 * Reply of /service/stream/ban; only code and msg are read.
 */
public class ForbidBean extends BaseBean implements Serializable {
    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }
}
