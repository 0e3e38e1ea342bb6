/*
 * Message wrapping a list of banner beans; the list is stored as given, not copied.
 */
package com.lanvelor.platform.hgtv.message;

import com.lanvelor.platform.hgtv.model.bean.BannerInfoBean;

import java.util.List;

//banner列表类型列表消息类型
public class BannerListMsg {
    public List<BannerInfoBean> banners;

    public BannerListMsg(List<BannerInfoBean> banners) {
        this.banners = banners;
    }
}
