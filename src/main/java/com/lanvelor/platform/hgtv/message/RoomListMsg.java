/*
 * Message wrapping a list of room beans, stored by reference as passed.
 */
package com.lanvelor.platform.hgtv.message;

import com.lanvelor.platform.hgtv.model.bean.RoomBean;

import java.util.List;

//房间列表消息类型
public class RoomListMsg {
    public List<RoomBean> rooms;

    public RoomListMsg(List<RoomBean> rooms) {
        this.rooms = rooms;
    }
}
