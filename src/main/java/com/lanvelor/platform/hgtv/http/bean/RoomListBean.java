/*
 * Passes one page of rooms to its caller as RoomBean entries, the element type RecommendBean also
 * uses; code and msg have no getter here.
 */
package com.lanvelor.platform.hgtv.http.bean;

import com.lanvelor.platform.hgtv.model.bean.RoomBean;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of /service/zhibo/class_detail_list: data is one page of a category's rooms.
 */
public class RoomListBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private List<RoomBean> data;

    public List<RoomBean> getData() {
        return data;
    }
}
