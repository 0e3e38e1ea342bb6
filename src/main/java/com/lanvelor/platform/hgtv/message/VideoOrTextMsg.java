/*
 * Holds either text or a video item: each constructor sets one field and leaves the other null.
 */
package com.lanvelor.platform.hgtv.message;

import com.lanvelor.platform.hgtv.http.bean.VideoListBean;

//视频或文本
public class VideoOrTextMsg {
    public String text;
    public VideoListBean.VideoListItem video;

    public VideoOrTextMsg(String text) {
        this.text = text;
    }

    public VideoOrTextMsg(VideoListBean.VideoListItem video) {
        this.video = video;
    }
}
