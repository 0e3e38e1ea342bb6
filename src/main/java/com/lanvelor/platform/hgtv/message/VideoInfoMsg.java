/*
 * Message wrapping one VideoInfoBean, stored in the info field from the constructor's video
 * parameter.
 */
package com.lanvelor.platform.hgtv.message;

import com.lanvelor.platform.hgtv.http.bean.VideoInfoBean;

//视频信息消息类型
public class VideoInfoMsg {
    public VideoInfoBean info;

    public VideoInfoMsg(VideoInfoBean video) {
        this.info = video;
    }
}
