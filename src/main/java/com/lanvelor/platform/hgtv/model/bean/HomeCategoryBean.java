/*
 * Groups rooms under one serializable category with an id, a name, an image URL and a room list.
 */
package com.lanvelor.platform.hgtv.model.bean;

import java.io.Serializable;
import java.util.List;

public class HomeCategoryBean implements Serializable{
	private static final long serialVersionUID = -3405842749336790999L;
	private String class_id;
    private String class_name;
    private String class_image_url;
    private List<RoomBean> room_info_list;

	/**
	 * Sets the id, the name and the list. The list is stored as passed. The image URL stays null
	 * until setClass_image_url is called.
	 */
	public HomeCategoryBean(String classId, String className,List<RoomBean>roomlist) {
		class_id = classId;
		class_name = className;
		room_info_list = roomlist;
	}

	public String getClass_id() {
		return class_id;
	}
	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}
	public String getClass_name() {
		return class_name;
	}
	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}
	public String getClass_image_url() {
		return class_image_url;
	}
	public void setClass_image_url(String class_image_url) {
		this.class_image_url = class_image_url;
	}
	public List<RoomBean> getRoom_info_list() {
		return room_info_list;
	}
	public void setRoom_info_list(List<RoomBean> room_info_list) {
		this.room_info_list = room_info_list;
	}
	
}
