/*
 * Message carrying one page of rank items with its page number and total, plus a method that logs
 * each item's nickname and score at verbose level.
 */
package com.lanvelor.platform.hgtv.message;

import android.util.Log;

import com.lanvelor.platform.hgtv.tcp.result.RankItem;

import java.util.ArrayList;
import java.util.List;

//排行列表消息类型
public class RankListMsg {
    /**
     * The constructor replaces this empty list, so a null argument leaves items null.
     */
    public List<RankItem> items = new ArrayList<RankItem>();
    public int page = 1;
    public int total = 0;

    public RankListMsg(List<RankItem> items, int page, int total) {
        this.items = items;
        this.page = page;
        this.total = total;
    }

    public void printRankItems() {
        Log.v("rankItem", "-------------------------------------");
        for (RankItem item : items) {
            Log.v("rankItem", item.nickname + " " + item.score);
        }
    }
}
