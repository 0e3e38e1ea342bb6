/*
 * Passes the user's watched rooms to its caller as HistoryData records holding room id, name,
 * image, nickname and audience count.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /service/user/history: data lists the rooms the user watched.
 */
public class HistoryBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private List<HistoryData> data;

    public List<HistoryData> getData() {
        return data;
    }

    /**
     * Has the same fields as SearchRoomBean.DataEntity, but the two types are separate, so a
     * record of one cannot be passed where the other is expected.
     */
    public static class HistoryData {
        private int room_id;
        private String room_name;
        private String room_image_url;
        private String nickname;
        private int num_of_audience;

        public int getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getRoom_image_url() {
            return room_image_url;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNum_of_audience() {
            return num_of_audience;
        }
    }
}
