/*
 * Passes a game zone's videos to its caller as GameZoneVideoItem records, each linking a video id
 * to its room id with title, cover, play url, duration, audience count and nickname. Records are
 * read only through getters; nothing here sets them.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /service/video/class_list: data lists the videos of a game zone.
 */
public class GameZoneVideoBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private List<GameZoneVideoItem> data;

    public List<GameZoneVideoItem> getData() {
        return data;
    }

    /**
     * Unlike VideoBean.VideoDataBean, this record carries url, duration and nickname.
     */
    public static class GameZoneVideoItem {
        private int video_id;
        private int room_id;
        private String title;
        private String cover_image_url;
        private String url;
        private int duration;
        private int audience_count;
        private String nickname;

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

        public int getDuration() {
            return duration;
        }

        public int getAudience_count() {
            return audience_count;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
