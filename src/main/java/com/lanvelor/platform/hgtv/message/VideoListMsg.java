/*
 * Message wrapping a list of VideoListBean.VideoListItem entries, kept by reference so later list
 * changes show here.
 */
package com.lanvelor.platform.hgtv.message;

import com.lanvelor.platform.hgtv.http.bean.VideoListBean;

import java.util.List;

//视频列表消息类型
public class VideoListMsg {
    public List<VideoListBean.VideoListItem> videos;

    public VideoListMsg(List<VideoListBean.VideoListItem> videos) {
        this.videos = videos;
    }
}
