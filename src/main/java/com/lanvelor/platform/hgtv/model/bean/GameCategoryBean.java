/*
 * Holds one category's id, name and image URL as Strings, with a getter and setter for each, so a
 * category can be built or edited by hand as well as parsed.
 */
package com.lanvelor.platform.hgtv.model.bean;

import java.io.Serializable;

/**
 * One game category of /service/home/class_list.
 */
public class GameCategoryBean implements Serializable {
    private String class_id;
    private String class_name;
    private String class_image_url;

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
}
