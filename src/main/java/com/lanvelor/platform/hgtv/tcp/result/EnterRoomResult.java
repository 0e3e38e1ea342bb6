/*
 * Seven public int counters and states, all 0 until whoever decodes the reply sets them.
 */
package com.lanvelor.platform.hgtv.tcp.result;

/**
 * The chat server's enter-room reply (command 0x2002).
 */
public class EnterRoomResult {
    public int audienceNum;
    public int supportNum;
    public int commentNum;
    public int totalTime;
    public int beansNum;
    public int beansState;
    public int happyPoint;
}
