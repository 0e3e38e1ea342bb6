/*
 * Message wrapping a list of game category beans; the list is stored by reference, so later
 * changes to it show here.
 */
package com.lanvelor.platform.hgtv.message;

import com.lanvelor.platform.hgtv.model.bean.GameCategoryBean;

import java.util.List;

public class GameCategoryListMsg {
    public List<GameCategoryBean> categories;

    public GameCategoryListMsg(List<GameCategoryBean> categories) {
        this.categories = categories;
    }
}
