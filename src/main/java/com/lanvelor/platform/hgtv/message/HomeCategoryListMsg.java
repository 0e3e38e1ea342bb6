/*
 * Message wrapping a list of home category beans, kept by reference and null if null is passed.
 */
package com.lanvelor.platform.hgtv.message;

import com.lanvelor.platform.hgtv.model.bean.HomeCategoryBean;

import java.util.List;

//首页类型列表消息类型
public class HomeCategoryListMsg {
    public List<HomeCategoryBean> categories;

    public HomeCategoryListMsg(List<HomeCategoryBean> categories) {
        this.categories = categories;
    }
}
