/*
 * Passes the room's stream address to its caller through getData().getPlay_url(); getData is null
 * when the reply has no data object.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

/**
 * Reply of /service/zhibo/room: data.play_url is the stream address.
 */
public class PlayAddressBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String play_url;

        public String getPlay_url() {
            return play_url;
        }
    }
}
