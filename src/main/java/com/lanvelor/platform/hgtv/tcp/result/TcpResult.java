/*
 * Same shape as ServerAddress but a separate type; ports above 32767 read negative as shorts.
 */
package com.lanvelor.platform.hgtv.tcp.result;

/**
 * A live room's chat server address from the user server's room lookup: host and its ports, of
 * which ChatService uses ports[0].
 */
public class TcpResult {
    public String host;
    public short[] ports;
}
