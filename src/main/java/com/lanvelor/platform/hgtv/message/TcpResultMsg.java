/*
 * Wraps a TcpResult; the no-argument constructor leaves result null.
 */
package com.lanvelor.platform.hgtv.message;

import com.lanvelor.platform.hgtv.tcp.result.TcpResult;

//tcp结果消息
public class TcpResultMsg {
    public TcpResult result;

    public TcpResultMsg(TcpResult result) {
        this.result = result;
    }

    public TcpResultMsg() {
    }
}
