/*
 * Passes the followed rooms to its caller as DataEntity records, one per room, read only through
 * getters since no setter exists. Each record carries the room's id, name and image, an avatar and
 * nickname, fan and audience counts, and the state flag.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /service/user/follow_list: data lists the followed rooms; state 1 is live, 0 is not.
 */
public class FollowListBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int room_id;
        private String room_name;
        private String room_image_url;
        private String avatar_url;
        private String nickname;
        private int fans_count;
        private int num_of_audience;
        /**
         * An int, so a missing state reads as 0, the same as not live.
         */
        private int state;

        public int getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getRoom_image_url() {
            return room_image_url;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getNickname() {
            return nickname;
        }

        public int getFans_count() {
            return fans_count;
        }

        public int getNum_of_audience() {
            return num_of_audience;
        }

        public int getState() {
            return state;
        }
    }
}
