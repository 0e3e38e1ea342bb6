/*
 * Message holding a list of HistoryBean.HistoryData entries; the constructor parameter named
 * videos fills the history field.
 */
package com.lanvelor.platform.hgtv.message;

import com.lanvelor.platform.hgtv.http.bean.HistoryBean;

import java.util.List;

//观看历史消息类型
public class HistoryListMsg {
    public List<HistoryBean.HistoryData> history;

    public HistoryListMsg(List<HistoryBean.HistoryData> videos) {
        this.history = videos;
    }
}
