/*
 * Passes one video to its caller as a DataEntity with video id, room id, title, cover, play url
 * and audience count; getData is null when the reply has no data object.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

/**
 * Reply of /service/video/info: one video.
 */
public class VideoInfoBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Carries url but no duration, unlike the records of GameZoneVideoBean and VideoListBean.
     */
    public static class DataEntity {
        private int video_id;
        private int room_id;
        private String title;
        private String cover_image_url;
        private String url;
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

        public String getUrl() {
            return url;
        }

        public int getAudience_count() {
            return audience_count;
        }
    }
}
