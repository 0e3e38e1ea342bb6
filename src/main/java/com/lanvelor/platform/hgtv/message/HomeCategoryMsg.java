/*
 * Message carrying a single HomeCategoryBean in a public field set by its constructor.
 */
package com.lanvelor.platform.hgtv.message;

import com.lanvelor.platform.hgtv.model.bean.HomeCategoryBean;

//首页类型消息类型
public class HomeCategoryMsg {
    public HomeCategoryBean category;

    public HomeCategoryMsg(HomeCategoryBean category) {
        this.category = category;
    }
}
