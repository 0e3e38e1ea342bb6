/*
 * Exposes no getters of its own, so code and msg are not readable through this class.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

/**
 * Reply of /service/msg/code; only the envelope.
 */
public class RegisterCodeBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
}
