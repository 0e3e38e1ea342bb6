/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk is not served). Own code, called members only.
 */
package com.tencent.mm.sdk.modelmsg;

/** What a WeChat share shows: a title, a description and the shared object. */
public class WXMediaMessage {
    /** The shared object, such as a web page. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
