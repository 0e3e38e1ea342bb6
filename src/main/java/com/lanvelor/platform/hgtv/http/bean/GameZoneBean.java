/*
 * Passes the game zones to its caller as GameZoneItemBean records, each holding an int class id, a
 * name and an icon; nothing here sets them.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /service/gamezone/list: data is the list of game zones.
 */
public class GameZoneBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private List<GameZoneItemBean> data;

    public List<GameZoneItemBean> getData() {
        return data;
    }

    public static class GameZoneItemBean {
        /**
         * An int here, while GameCategoryBean keeps class_id as a String.
         */
        private int class_id;
        private String class_name;
        private String game_icon;

        public int getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getGame_icon() {
            return game_icon;
        }
    }
}
