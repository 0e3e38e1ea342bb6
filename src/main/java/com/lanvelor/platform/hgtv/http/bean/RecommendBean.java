/*
 * Passes the recommended rooms to its caller as RoomBean entries, the same element type
 * RoomListBean uses; code and msg have no getter here.
 */
package com.lanvelor.platform.hgtv.http.bean;

import com.lanvelor.platform.hgtv.model.bean.RoomBean;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of /service/home/recom_list: data is the list of recommended rooms.
 */
public class RecommendBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private List<RoomBean> data;

    public List<RoomBean> getData() {
        return data;
    }
}
