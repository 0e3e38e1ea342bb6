/*
 * Pairs a VideoBean with a boolean flag; the constructor takes the video first and stores status
 * as flag.
 */
package com.lanvelor.platform.hgtv.message;

import com.lanvelor.platform.hgtv.http.bean.VideoBean;

public class VideoFlagMsg {
    public boolean flag;
    public VideoBean video;

    public VideoFlagMsg(VideoBean video, boolean status) {
        this.video = video;
        this.flag = status;
    }
}
