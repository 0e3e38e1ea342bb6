package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import standin.WeChatApi;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk is not served; there is no WeChat app here).
 * It plays the WeChat app for a log-in and for a share (a share to a chat or the timeline is
 * accepted at once, answered as type 2): an authorization request is granted at once, and the
 * answer, with a fresh code, is delivered the way WeChat delivers it, by starting the app's
 * <package>.wxapi.WXEntryActivity. WeChat's token API for that code is standin.WeChatApi.
 */
public class WXAPIFactory {
    private static final String EXTRA_TYPE = "stub_wx_resp_type";
    private static final String EXTRA_ERR_CODE = "stub_wx_resp_errcode";
    private static final String EXTRA_CODE = "stub_wx_resp_code";

    /**
     * appId and checkSignature are ignored; the SDK's factory uses them to register with and check
     * against WeChat.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req) && !(req instanceof SendMessageToWX.Req)) {
                    return false;
                }
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(EXTRA_TYPE, req.getType());
                // Always answers with error code 0, whereas WeChat can report a cancel or denial.
                intent.putExtra(EXTRA_ERR_CODE, 0);
                intent.putExtra(EXTRA_CODE, WeChatApi.issueCode());
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                // Always true; the SDK checks the device for WeChat.
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent != null && intent.getIntExtra(EXTRA_TYPE, 0) == 2) {
                    SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
                    shared.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                    handler.onResp(shared);
                    return true;
                }
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != 1) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                resp.code = intent.getStringExtra(EXTRA_CODE);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
