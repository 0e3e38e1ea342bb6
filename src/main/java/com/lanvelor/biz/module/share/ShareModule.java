/*
 * Sends a web-page share to WeChat or QQ and reports the outcome as a ShareResult on
 * tutu.EventBus. share picks a path by platform: WeiXin and Circle go through the WeChat API,
 * whose answer never comes back to this class, while QQ and QZone go through Tencent with a
 * listener kept in the static pendingQQListener. The host activity must pass its onActivityResult
 * here so that this listener sees QQ's answer, and the listener clears itself once it has posted
 * the result. When the platform's app is missing, CODE_NOT_INSTALLED is posted at once and nothing
 * is sent.
 */
package com.lanvelor.biz.module.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvelor.biz.module.share.result.ShareResult;
import com.lanvelor.hahalive.R;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import tutu.EventBus;

/**
 * Shares a web page to WeChat (a chat or the timeline) or to QQ (a chat or QZone). A WeChat share
 * is answered to the app's WXEntryActivity; a QQ share is answered here and posted as a
 * ShareResult on tutu.EventBus, as is "the app is not installed" for either.
 */
public class ShareModule {
    public enum SharePlatform {
        WeiXin, Circle, QQ, QZone
    }

    /**
     * The listener of the QQ or QZone share in flight, or null when none is pending. Only one
     * share is tracked at a time, so starting another replaces it.
     */
    private static IUiListener pendingQQListener;

    public static void share(Activity activity, SharePlatform platform, String title, String summary,
                             String targetUrl, String imageUrl) {
        // Every platform other than WeiXin and Circle, that is QQ and QZone, falls to the QQ path.
        switch (platform) {
            case WeiXin:
            case Circle:
                shareToWeiXin(activity, platform, title, summary, targetUrl);
                break;
            default:
                shareToQQ(activity, platform, title, summary, targetUrl, imageUrl);
                break;
        }
    }

    /**
     * Hands the result of the QQ activity to the listener of the pending QQ share.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // With no pending QQ share the result is dropped, for example after the listener has
        // already finished or when only a WeChat share was made.
        if (pendingQQListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, pendingQQListener);
        }
    }

    private static void shareToWeiXin(Activity activity, SharePlatform platform, String title, String summary,
                                      String targetUrl) {
        // A fresh API object is built for each share, using the app id from the weixin_appid
        // string resource.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, activity.getString(R.string.weixin_appid), false);
        // Reports and stops when WeChat is missing, before any message is built.
        if (!api.isWXAppInstalled()) {
            EventBus.post(new ShareResult(platform, ShareResult.CODE_NOT_INSTALLED));
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = targetUrl;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = summary;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is made unique per request by adding the millisecond clock to "webpage".
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Circle posts to the timeline, and WeiXin to a chat session.
        req.scene = platform == SharePlatform.Circle ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private static void shareToQQ(Activity activity, final SharePlatform platform, String title, String summary,
                                  String targetUrl, String imageUrl) {
        // The Tencent instance is built from the share_qq_appid resource and the application
        // context.
        Tencent tencent = Tencent.createInstance(activity.getString(R.string.share_qq_appid),
                activity.getApplicationContext());
        if (!tencent.isQQInstalled(activity)) {
            EventBus.post(new ShareResult(platform, ShareResult.CODE_NOT_INSTALLED));
            return;
        }
        // Set before the share starts so that onActivityResult can route QQ's answer to it. Each
        // outcome maps to exactly one ShareResult code.
        pendingQQListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                finish(ShareResult.CODE_SUCCESS);
            }

            @Override
            public void onError(UiError error) {
                finish(ShareResult.CODE_FAILED);
            }

            @Override
            public void onCancel() {
                finish(ShareResult.CODE_CANCEL);
            }

            private void finish(int code) {
                // Cleared before posting, so a later activity result no longer reaches this
                // listener and each share reports only once.
                pendingQQListener = null;
                EventBus.post(new ShareResult(platform, code));
            }
        };
        Bundle params = new Bundle();
        // QZone takes the image-and-text type with its image address in a list, while QQ takes the
        // default type with a single image string.
        if (platform == SharePlatform.QZone) {
            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
            ArrayList<String> images = new ArrayList<>();
            // A null or empty imageUrl leaves the list empty instead of adding a blank entry.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                images.add(imageUrl);
            }
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
            tencent.shareToQzone(activity, params, pendingQQListener);
        } else {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
            // On the QQ path, imageUrl is put in as given, even when it is null or empty.
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
            tencent.shareToQQ(activity, params, pendingQQListener);
        }
    }
}
