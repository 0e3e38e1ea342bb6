/*
 * Passes a room's videos to its caller as VideoListItem records. Unlike the other reply records
 * here, VideoListItem has a setter for every field and is Serializable, so a record can be changed
 * after parsing, for example its state or title, and still be serialized whole.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /service/video/list: data lists a room's videos; state 1 passed, 2 failed, 3 in review.
 */
public class VideoListBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private List<VideoListItem> data;

    public List<VideoListItem> getData() {
        return data;
    }

    public static class VideoListItem implements Serializable {
        private int video_id;
        private int room_id;
        private String title;
        private String cover_image_url;
        private String url;
        private int duration;
        private int audience_count;
        /**
         * An int, so a missing state reads as 0, which is none of the listed review states.
         */
        private int state;

        public int getVideo_id() {
            return video_id;
        }

        /**
         * The setters only assign and check nothing, so any value, null Strings included, is
         * stored as given.
         */
        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover_image_url() {
            return cover_image_url;
        }

        public void setCover_image_url(String cover_image_url) {
            this.cover_image_url = cover_image_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getAudience_count() {
            return audience_count;
        }

        public void setAudience_count(int audience_count) {
            this.audience_count = audience_count;
        }

        public int getState() {
            return state;
        }

        /**
         * Changes only this in-memory record; nothing here sends the new state back to the server.
         */
        public void setState(int state) {
            this.state = state;
        }
    }
}
