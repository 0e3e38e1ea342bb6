/*
 * Message holding a byte array by reference; the array is not copied.
 */
package com.lanvelor.platform.hgtv.message;

//字节数组消息类型
public class ByteArrayMsg {
    public byte[] bytes;

    public ByteArrayMsg(byte[] bytes) {
        this.bytes = bytes;
    }
}
