package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk is not served): WeChat's answer to a request.
 * Only the members the app calls.
 */
public abstract class BaseResp {

    /**
     * Only ERR_OK here; the WeChat SDK also lists negative failure codes such as ERR_USER_CANCEL.
     */
    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;

    public abstract int getType();
}
