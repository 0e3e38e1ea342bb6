/*
 * Passes the home banner list to its caller through getData as BannerInfoBean entries; this class
 * exposes no getter for code or msg.
 */
package com.lanvelor.platform.hgtv.http.bean;

import com.lanvelor.platform.hgtv.model.bean.BannerInfoBean;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of /service/home/banner_info: data is the list of home banners.
 */
public class BannerListBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private List<BannerInfoBean> data;

    public List<BannerInfoBean> getData() {
        return data;
    }
}
