/*
 * Mutable holder for a game zone response: an int code, a message and one nested data record with
 * category id and name, background, icon, description, site, activity, type, download, size and
 * official room fields. Every accessor is a plain getter or setter with no checks, so null and any
 * int pass through unchanged.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

public class GameZoneInfoBean extends BaseBean implements Serializable {
    /**
     * Fixed serial version: serialized data written with this number reads back only while the
     * number stays the same.
     */
    private static final long serialVersionUID = -3073327271589039839L;

    /**
     * Response status code; 0 until setCode runs.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so check it before reading zone fields.
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static nested type, so it can be created without an outer GameZoneInfoBean instance.
     */
    public static class DataEntity {

        /**
         * Int fields default to 0 and string fields to null until their setters run.
         */
        private int class_id;
        private String class_name;
        private String background;
        private String game_icon;
        private String game_desc;
        private String game_site;
        private String activity;
        /**
         * game_type and official_room are raw ints; this class accepts any value and gives them no
         * meaning.
         */
        private int game_type;
        private String game_download;
        /**
         * Size is kept as text and is never parsed or checked here.
         */
        private String game_size;
        private int official_room;

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public void setGame_icon(String game_icon) {
            this.game_icon = game_icon;
        }

        public String getGame_desc() {
            return game_desc;
        }

        public void setGame_desc(String game_desc) {
            this.game_desc = game_desc;
        }

        public String getGame_site() {
            return game_site;
        }

        public void setGame_site(String game_site) {
            this.game_site = game_site;
        }

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public int getGame_type() {
            return game_type;
        }

        public void setGame_type(int game_type) {
            this.game_type = game_type;
        }

        public String getGame_download() {
            return game_download;
        }

        public void setGame_download(String game_download) {
            this.game_download = game_download;
        }

        public String getGame_size() {
            return game_size;
        }

        public void setGame_size(String game_size) {
            this.game_size = game_size;
        }

        public int getOfficial_room() {
            return official_room;
        }

        public void setOfficial_room(int official_room) {
            this.official_room = official_room;
        }
    }
}
