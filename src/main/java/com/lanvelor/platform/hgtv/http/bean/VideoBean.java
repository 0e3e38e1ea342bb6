/*
 * Passes the replay videos to its caller as VideoDataBean records of video id, room id, title,
 * cover and audience count, read through getters only.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /service/home/video_list: data lists the replay videos.
 */
public class VideoBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private List<VideoDataBean> data;

    public List<VideoDataBean> getData() {
        return data;
    }

    /**
     * Unlike most nested records in these replies it is Serializable, and its fields are all ints
     * and Strings, so a whole record can be serialized.
     */
    public static class VideoDataBean implements Serializable {
        private int video_id;
        private int room_id;
        private String title;
        private String cover_image_url;
        private int audience_count;

        public int getVideo_id() {
            return video_id;
        }

        public int getRoom_id() {
            return room_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover_image_url() {
            return cover_image_url;
        }

        public int getAudience_count() {
            return audience_count;
        }
    }
}
