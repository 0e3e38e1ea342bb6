/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk is not served). Own code, called members only.
 */
package com.tencent.mm.sdk.modelmsg;

/** A shared web page. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
