/*
 * Mutable holder for a room info response: an int code, a message and a nested data record with
 * the room's owner name, images, counts, state, notice, a list of gifts and a list of integers
 * under valid_cdn. Both nested types implement Serializable, so the whole tree can be serialized
 * when the lists it holds are serializable. Every accessor is a plain getter or setter with no
 * checks, copies or defaults.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure and any field
 * change alters it.
 */
public class RoomInfoBean extends BaseBean implements Serializable {

    /**
     * Response status code; 0 until set, as int fields default to 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers must check it before reading room fields.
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
     * Static nested type, so instances need no outer RoomInfoBean; it is Serializable so it can be
     * written along with its parent.
     */
    public static class DataEntity implements Serializable {

        /**
         * String fields stay null and int fields stay 0 until their setters run.
         */
        private String nickname;
        private String room_image_url;
        private String avatar_url;
        /**
         * Counts are 32-bit ints; nothing here checks for negative values or overflow.
         */
        private int fans_count;
        private String class_name;
        private int live_audience_count;
        /**
         * followed, state and switchable are raw ints; this class gives their values no meaning
         * and accepts any int.
         */
        private int followed;
        private int state;
        private String notice;
        private int hahadou;
        private int xiaodian;
        private int video_count;
        private int switchable;
        /**
         * Stored by reference as passed, not copied; null until set.
         */
        private List<GiftListEntity> gift_list;
        private List<Integer> valid_cdn;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRoom_image_url() {
            return room_image_url;
        }

        public void setRoom_image_url(String room_image_url) {
            this.room_image_url = room_image_url;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public int getFans_count() {
            return fans_count;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public int getLive_audience_count() {
            return live_audience_count;
        }

        public void setLive_audience_count(int live_audience_count) {
            this.live_audience_count = live_audience_count;
        }

        public int getFollowed() {
            return followed;
        }

        public void setFollowed(int followed) {
            this.followed = followed;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public int getHahadou() {
            return hahadou;
        }

        public void setHahadou(int hahadou) {
            this.hahadou = hahadou;
        }

        public int getXiaodian() {
            return xiaodian;
        }

        public void setXiaodian(int xiaodian) {
            this.xiaodian = xiaodian;
        }

        public int getVideo_count() {
            return video_count;
        }

        public void setVideo_count(int video_count) {
            this.video_count = video_count;
        }

        public int getSwitchable() {
            return switchable;
        }

        public void setSwitchable(int switchable) {
            this.switchable = switchable;
        }

        /**
         * Returns the stored list itself, so a caller's edits to it change this object.
         */
        public List<GiftListEntity> getGift_list() {
            return gift_list;
        }

        public void setGift_list(List<GiftListEntity> gift_list) {
            this.gift_list = gift_list;
        }

        /**
         * Also returns the live list; its entries are boxed Integers and may be null.
         */
        public List<Integer> getValid_cdn() {
            return valid_cdn;
        }

        public void setValid_cdn(List<Integer> valid_cdn) {
            this.valid_cdn = valid_cdn;
        }

        /**
         * Per-gift record inside gift_list; being Serializable lets each gift be written with its
         * DataEntity.
         */
        public static class GiftListEntity implements Serializable {

            private int gift_id;
            private String gift_name;
            private String gift_url;
            /**
             * needbeans is an int with no range check.
             */
            private int needbeans;

            public int getGift_id() {
                return gift_id;
            }

            public void setGift_id(int gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_url() {
                return gift_url;
            }

            public void setGift_url(String gift_url) {
                this.gift_url = gift_url;
            }

            public int getNeedbeans() {
                return needbeans;
            }

            public void setNeedbeans(int needbeans) {
                this.needbeans = needbeans;
            }
        }
    }
}
