/*
 * Gives callers only the result code, so one failure is told from another by its number; msg has
 * no getter here.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

/**
 * Reply of register, verify, password and apply calls: code 1 ok, 2 bad parameter, 3 bad verify code, 5 database failure.
 */
public class RegisterBean extends BaseBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }
}
