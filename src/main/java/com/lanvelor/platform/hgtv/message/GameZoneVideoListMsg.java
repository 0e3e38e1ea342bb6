/*
 * Message carrying a list of GameZoneVideoBean.GameZoneVideoItem entries, stored by reference as
 * passed to the constructor.
 */
package com.lanvelor.platform.hgtv.message;

import com.lanvelor.platform.hgtv.http.bean.GameZoneVideoBean;

import java.util.List;

//游戏区视频列表
public class GameZoneVideoListMsg {
    public List<GameZoneVideoBean.GameZoneVideoItem> videos;

    public GameZoneVideoListMsg(List<GameZoneVideoBean.GameZoneVideoItem> videos) {
        this.videos = videos;
    }
}
