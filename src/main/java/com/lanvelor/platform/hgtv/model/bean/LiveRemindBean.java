/*
 * Carries one anchor's id, image URL, name, fan count (kept as text) and reminder flag as public
 * fields, all filled by the constructor.
 */
package com.lanvelor.platform.hgtv.model.bean;

public class LiveRemindBean {

    public String anchorId;

    public String anchorImgUrl;

    public String anchorName;

    public String fansNumber;

    public boolean isRemind;

    public LiveRemindBean(String anchorId, String anchorImgUrl, String anchorName, String fansNumber, boolean isRemind) {
        this.anchorId = anchorId;
        this.anchorImgUrl = anchorImgUrl;
        this.anchorName = anchorName;
        this.fansNumber = fansNumber;
        this.isRemind = isRemind;
    }
}
