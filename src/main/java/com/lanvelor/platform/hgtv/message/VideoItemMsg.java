/*
 * Carries a video list item with its position and an int flag; all three are public and stored
 * exactly as passed.
 */
package com.lanvelor.platform.hgtv.message;

import com.lanvelor.platform.hgtv.http.bean.VideoListBean;

//视频列表项消息类型
public class VideoItemMsg {
    public VideoListBean.VideoListItem item;//当前视频项
    public int position;
    public int flag;

    public VideoItemMsg(VideoListBean.VideoListItem item, int position,int flag) {
        this.item = item;
        this.position = position;
        this.flag = flag;
    }
}
