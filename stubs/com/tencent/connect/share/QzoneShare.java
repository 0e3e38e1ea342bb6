/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect; not served). There is no
 * QQ app here: the stand-in plays it and accepts a share at once. Own code, called members only.
 */
package com.tencent.connect.share;

/** Bundle keys of a share to QZone. */
public class QzoneShare {
    public static final String SHARE_TO_QZONE_KEY_TYPE = "req_type";
    public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
}
