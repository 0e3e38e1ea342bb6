/*
 * Receives the results that the WeChat SDK sends back to the app and turns them into app events.
 * handleIntent passes each incoming intent to the SDK, which then calls onReq or onResp on this
 * activity. A successful share shows a toast and posts a share event. A successful login yields a
 * code, which requestAccessToken exchanges for an access token and openid; loginWithWeixin sends
 * these to the backend and posts the returned account and password as AccountLoginMsg. The
 * activity finishes right after each SDK callback, so the HTTP chain completes after it has
 * closed.
 */
package com.lanvelor.hahalive.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lanvelor.biz.application.BizApplication;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.WXBean;
import com.lanvelor.platform.hgtv.http.bean.WXLoginBean;
import com.lanvelor.platform.hgtv.http.bean.WXUserinfoBean;
import com.lanvelor.platform.hgtv.message.AccountLoginMsg;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.HttpCallback;
import tutu.LiveRoomState;
import tutu.Logger;
import tutu.ShareSignSuccessEvent;
import tutu.ShareSuccessEvent;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private HttpApi authService;
    private Context context = this;
    /**
     * Read when the activity object is constructed, so BizApplication.instance must already be
     * set; appSecret below is read the same way, and both are passed only to the token request.
     */
    private String appId = BizApplication.instance.getString(R.string.weixin_appid);
    private String appSecret = BizApplication.instance.getString(R.string.weixin_appsecret);

    private String TAG = "WXEntryActivity";

    private void handleIntent(Intent intent) {
        api.handleIntent(intent, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both clients are created before super.onCreate and before handleIntent, because
        // handleIntent uses api at once.
        authService = HttpApiFactory.create(this);
        api = WXAPIFactory.createWXAPI(this, appId, false);

        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // first launched the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    // 微信发送请求到第三方应用时,会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // Requests started from WeChat are not handled; the activity just closes.
        finish();
    }

    // 第三方应用发送到微信的请求处理后的响应结果,会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK is acted on; cancelled, denied or failed results fall to default, and the
        // activity simply finishes.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                /** 微信界面授权操作成功后 */
                // 2: 分享消息到微信的响应
                if (2 == resp.getType()) {
                    Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();

                    // 通知
                    if (LiveRoomState.getInstance().isMuted()) {
                        // Which event is posted depends on the muted flag of LiveRoomState at the
                        // moment the share result arrives.
                        EventBus.getDefault().post(new ShareSignSuccessEvent());
                    } else {
                        EventBus.getDefault().post(new ShareSuccessEvent());
                    }
                } else {
                    /** 获取授权回调的CODE */
                    String code = ((SendAuth.Resp) resp).code;
                    Logger.debug(TAG, "微信确认登录返回的code：" + code);
                    requestAccessToken(code);
                }
                break;
            default:
                break;
        }
        // Runs for every result, so the activity never stays on screen after the SDK callback
        // returns.
        finish();
    }

    private void requestAccessToken(String code) {
        // Exchanges the code using the "authorization_code" grant; on success, the returned access
        // token and openid are handed to loginWithWeixin.
        authService.submitRequest(appId, appSecret, code, "authorization_code", new HttpCallback() {
            @Override
            public void onSucceed(BaseBean response) {
                WXBean wxBean = (WXBean) response;
                String access_token = wxBean.getAccess_token();
                String openid = wxBean.getOpenid();
                // 微信第三方登录
                loginWithWeixin(access_token, openid);
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    private void requestUserInfo(String access_token, String openid) {
        authService.editRequest(access_token, openid, "zh_CN", new HttpCallback() {
            @Override
            public void onSucceed(BaseBean response) {
                WXUserinfoBean userinfoBean = (WXUserinfoBean) response;
                userinfoBean.getNickname();
                userinfoBean.getSex();
                userinfoBean.getHeadimgurl();
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * 使用微信授权登录
     *
     * @param accessToken access_token
     * @param openid      openid
     */
    final void loginWithWeixin(String accessToken, String openid) {

        // Sends the access token and openid to the backend; on success, it reads the account and
        // password from the reply's data and posts them as AccountLoginMsg for subscribers to log
        // in with.
        authService.postRequest("1", accessToken, openid, "", new HttpCallback() {
            @Override
            public void onSucceed(BaseBean response) {

                WXLoginBean wxLoginBean = (WXLoginBean) response;
                String account = wxLoginBean.getData().getAccount();
                String password = wxLoginBean.getData().getPwd();

                final String TAG = "http";
                Logger.info(TAG, "account" + account);

                EventBus.getDefault().post(new AccountLoginMsg(account, password));
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }
}
