package com.lanvelor.platform.hgtv.tcp.result;

/**
 * A chat message entry; LiveRoomState only declares a list of them.
 */
public class MessageResult {
}
