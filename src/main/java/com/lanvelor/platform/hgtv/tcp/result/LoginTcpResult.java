/*
 * serialVersionUID is fixed at 1, so a serialized instance still reads back after fields are
 * added, as long as none changes type.
 */
package com.lanvelor.platform.hgtv.tcp.result;

import java.io.Serializable;

/**
 * The user server's login reply (account or token login): int res, int uid, then token, nickname
 * and picture URL. Serializable because LoginSuccessMsg holds it.
 */
public class LoginTcpResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public int res;
    public int uid;
    public String token;
    public String nickname;
    public String picHeader;
}
