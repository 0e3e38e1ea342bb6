/*
 * Holds the access token and openid from WeChat's token reply; both are read through getters only
 * and stay null if missing.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

/**
 * Reply of WeChat's sns/oauth2/access_token (no {code, msg, data} envelope).
 */
public class WXBean extends BaseBean implements Serializable {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
