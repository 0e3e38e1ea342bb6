/*
 * Passes the game categories to its caller through getData, each a GameCategoryBean whose class_id
 * is kept as a String; code and msg have no getter here.
 */
package com.lanvelor.platform.hgtv.http.bean;

import com.lanvelor.platform.hgtv.model.bean.GameCategoryBean;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of /service/home/class_list: data is the list of game categories.
 */
public class CategoryListBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private List<GameCategoryBean> data;

    public List<GameCategoryBean> getData() {
        return data;
    }
}
