/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect; not served). There is no
 * QQ app here: the stand-in plays it and accepts a share at once. Own code, called members only.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.share.QQShare;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        // Always true in this stub, whatever is on the device; the SDK's own check looks for the
        // installed QQ app.
        return true;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        deliver(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        deliver(params, listener);
    }

    /**
     * Results come straight to the listener here, so no activity result is ever pending.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** The share is accepted if it has somewhere to point to; the answer comes on the main thread. */
    private void deliver(final Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String url = params == null ? null : params.getString(QQShare.SHARE_TO_QQ_TARGET_URL);
                if (url == null || url.isEmpty()) {
                    listener.onError(new UiError(-6, "targetUrl is empty", appId));
                } else {
                    listener.onComplete(null);
                }
            }
        });
    }
}
