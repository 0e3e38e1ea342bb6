/*
 * Passes the home categories to its caller as HomeCategoryBean entries through getData; code and
 * msg have no getter here.
 */
package com.lanvelor.platform.hgtv.http.bean;

import com.lanvelor.platform.hgtv.model.bean.HomeCategoryBean;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of /service/home/all_list: data lists the home categories with their rooms.
 */
public class HomeCategoryListBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private List<HomeCategoryBean> data;

    public List<HomeCategoryBean> getData() {
        return data;
    }
}
