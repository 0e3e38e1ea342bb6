package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk is not served): a request the app sends to
 * WeChat. Only the members the app calls.
 */
public abstract class BaseReq {

    public abstract int getType();
}
