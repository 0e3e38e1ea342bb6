/*
 * Holds one banner entry: a numeric type, a link URL, an activity image and title, and an optional
 * room. It is serializable and has getters and setters.
 */
package com.lanvelor.platform.hgtv.model.bean;

import java.io.Serializable;

import tutu.Logger;

public class BannerInfoBean implements Serializable {
	private static final long serialVersionUID = 4441682943886629596L;
	private int type;
    private String url;
    private String activity_image_url;
    private String activity_title;
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getActivity_image_url() {
		return activity_image_url;
	}
	public void setActivity_image_url(String activity_image_url) {
		this.activity_image_url = activity_image_url;
	}
	public String getActivity_title() {
		return activity_title;
	}
	public void setActivity_title(String activity_title) {
		this.activity_title = activity_title;
	}
	public RoomBean getRoom_info() {
		return room_info;
	}
	public void setRoom_info(RoomBean room_info) {
		this.room_info = room_info;
	}
	private RoomBean room_info;
	

	/**
	 * The branch follows the argument, not the type field. A value of 1 logs the activity image,
	 * title and URL. Any other value logs the room name and image, which needs room_info to be
	 * set.
	 */
	public void log(int type){
		if(type ==1){
			Logger.debug("BannerInfoBean", getActivity_image_url());
			Logger.debug("BannerInfoBean", getActivity_title());
			Logger.debug("BannerInfoBean", getUrl());
		}else{
			Logger.debug("BannerInfoBean", getRoom_info().getRoom_name());
			Logger.debug("BannerInfoBean", getRoom_info().getRoom_image_url());
		}
		
	}
}
