/*
 * Describes one live room: its id, name and cover image, its host's name and image, and its
 * audience count. It is a serializable bean with only getters and setters. BannerInfoBean and
 * HomeCategoryBean hold it in their own fields, so it is serialized along with them.
 */
package com.lanvelor.platform.hgtv.model.bean;

import java.io.Serializable;

public class RoomBean implements Serializable {
	private static final long serialVersionUID = -3494355154559902270L;
	private String room_id;
    private String room_name;
    private String room_image_url;
    private String master_name;
    private String master_image_url;
    /**
     * Defaults to 0 when never set, while the string fields default to null.
     */
    private int num_of_audience;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_image_url() {
        return room_image_url;
    }

    public void setRoom_image_url(String room_image_url) {
        this.room_image_url = room_image_url;
    }

    public String getMaster_name() {
        return master_name;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public String getMaster_image_url() {
        return master_image_url;
    }

    public void setMaster_image_url(String master_image_url) {
        this.master_image_url = master_image_url;
    }

    public int getNum_of_audience() {
        return num_of_audience;
    }

    public void setNum_of_audience(int num_of_audience) {
        this.num_of_audience = num_of_audience;
    }
    
}
