/*
 * Another single-boolean message, shaped like BoolMsg but a separate class.
 */
package com.lanvelor.platform.hgtv.message;

//布尔类型
public class BoolMsgS {
    public boolean flag;

    public BoolMsgS(boolean flag) {
        this.flag = flag;
    }
}
