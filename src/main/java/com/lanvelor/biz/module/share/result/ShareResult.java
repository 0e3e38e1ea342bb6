/*
 * An immutable event that carries the platform a share targeted and its outcome code. ShareModule
 * builds it with one of the CODE_ constants, and subscribers read both values through the getters.
 */
package com.lanvelor.biz.module.share.result;

import com.lanvelor.biz.module.share.ShareModule;

/**
 * The outcome of a share, posted on tutu.EventBus. Codes: 0 shared, 1 cancelled, 2 failed, -1 the
 * app of the platform is not installed.
 */
public class ShareResult {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_CANCEL = 1;
    public static final int CODE_FAILED = 2;
    /**
     * Negative, so it stands apart from the three outcomes the QQ listener reports.
     */
    public static final int CODE_NOT_INSTALLED = -1;

    private final ShareModule.SharePlatform platform;
    private final int code;

    public ShareResult(ShareModule.SharePlatform platform, int code) {
        this.platform = platform;
        this.code = code;
    }

    public ShareModule.SharePlatform getPlatform() {
        return platform;
    }

    public int getCode() {
        return code;
    }
}
