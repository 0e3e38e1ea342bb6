/*
 * Same name and count pair as NameCountMsg, declared as a separate type.
 */
package com.lanvelor.platform.hgtv.message;

//内容项类型
public class NameCountMsgBo {
    public String name;
    public int count;

    public NameCountMsgBo(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
