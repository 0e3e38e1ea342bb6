/*
 * Builds and sends the app's HTTP API calls. Most public methods put their arguments into a
 * RequestParams, append them as a query string to a base URL from ApiUrls, and pass the URL to
 * enqueueRequest or enqueueRequestAsync. Each call also passes a bean class (or null), a Volley
 * method code (0 is GET, 1 is POST) and a per-call forwarder object that wraps the caller's
 * HttpCallback and receives this client. Both helpers build a StringRequest and add it to the one
 * shared RequestQueue. Image upload goes through ImageUploadUtil on the calling thread, and
 * feedback goes through FileUploadTask.
 */
package tutu;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lanvelor.ioc.module.network.NetWorkModule;
import com.lanvelor.ioc.property.NetProperties;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.http.bean.AnchorAuthStateBean;
import com.lanvelor.platform.hgtv.http.bean.BannerListBean;
import com.lanvelor.platform.hgtv.http.bean.CategoryListBean;
import com.lanvelor.platform.hgtv.http.bean.CommonWordsBean;
import com.lanvelor.platform.hgtv.http.bean.FollowListBean;
import com.lanvelor.platform.hgtv.http.bean.ForbidBean;
import com.lanvelor.platform.hgtv.http.bean.FreshHandBean;
import com.lanvelor.platform.hgtv.http.bean.GameZoneBean;
import com.lanvelor.platform.hgtv.http.bean.GameZoneInfoBean;
import com.lanvelor.platform.hgtv.http.bean.GameZoneVideoBean;
import com.lanvelor.platform.hgtv.http.bean.HistoryBean;
import com.lanvelor.platform.hgtv.http.bean.HomeCategoryListBean;
import com.lanvelor.platform.hgtv.http.bean.MissionListBean;
import com.lanvelor.platform.hgtv.http.bean.PlayAddressBean;
import com.lanvelor.platform.hgtv.http.bean.QrLoginBean;
import com.lanvelor.platform.hgtv.http.bean.RecommendBean;
import com.lanvelor.platform.hgtv.http.bean.RegisterBean;
import com.lanvelor.platform.hgtv.http.bean.RegisterCodeBean;
import com.lanvelor.platform.hgtv.http.bean.RoomInfoBean;
import com.lanvelor.platform.hgtv.http.bean.RoomListBean;
import com.lanvelor.platform.hgtv.http.bean.SearchRoomBean;
import com.lanvelor.platform.hgtv.http.bean.ShareAfterBean;
import com.lanvelor.platform.hgtv.http.bean.SignBean;
import com.lanvelor.platform.hgtv.http.bean.SignCheckBean;
import com.lanvelor.platform.hgtv.http.bean.UserBean;
import com.lanvelor.platform.hgtv.http.bean.VideoBean;
import com.lanvelor.platform.hgtv.http.bean.VideoInfoBean;
import com.lanvelor.platform.hgtv.http.bean.VideoListBean;
import com.lanvelor.platform.hgtv.http.bean.WXBean;
import com.lanvelor.platform.hgtv.http.bean.WXLoginBean;
import com.lanvelor.platform.hgtv.http.bean.WXUserinfoBean;
import com.lanvelor.platform.hgtv.utils.AppUtils2;
import com.lanvelor.platform.hgtv.utils.ImageUploadUtil;
import com.lanvelor.platform.hgtv.utils.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.lanvelor.platform.hgtv.utils.CryptoUtils;

/**
 * Implements HttpApi with many overloads that share a few names, so the argument types, not the
 * method name, decide which endpoint is called. Every overload returns at once and reports its
 * result only through the callback it was given.
 */
public class ApiClient implements HttpApi {
    /**
     * Shared by every request this client sends; set once by the constructor and never reassigned.
     */
    private RequestQueue requestQueue;

    public ApiClient(RequestQueue requestQueue) {
        if (requestQueue == null) {
            // Failing here at construction means enqueueRequest and enqueueRequestAsync can add to
            // the queue without checking it for null.
            throw new IllegalArgumentException("RequestQueue can not be null");
        }
        this.requestQueue = requestQueue;
    }

    @Override
    public void submitRequest(int room_limit, int offset, HttpCallback httpCallback) {
        String url = ApiUrls.getRecommendListUrl();
        // Paging is sent only when both values are usable; room_limit 0 or a negative offset sends
        // the bare URL. The "?" is appended inside the branch, so no empty query is ever added.
        if (room_limit > 0 && offset >= 0) {
            RequestParams params = new RequestParams();

            params.put("room_limit", String.valueOf(room_limit));
            params.put("offset", String.valueOf(offset));

            String queryString = AppUtils2.toQueryString(params);
            url += "?" + queryString;

        }

        // Method 0 is a Volley GET; the response is parsed against RecommendBean by the listener
        // built in enqueueRequest.
        enqueueRequest(url, RecommendBean.class, 0, new HttpBeanCallbackA(this, httpCallback));
    }

    @Override
    public void postRequest(int class_limit, int room_limit, HttpCallback httpCallback) {
        String url = ApiUrls.getAllListUrl();
        // Both limits must be positive or neither is sent. For example, class_limit 3 and
        // room_limit 0 request the list URL with no query.
        if (class_limit > 0 && room_limit > 0) {
            RequestParams params = new RequestParams();

            params.put("class_limit", String.valueOf(class_limit));
            params.put("room_limit", String.valueOf(room_limit));

            String queryString = AppUtils2.toQueryString(params);
            url += "?" + queryString;
            Logger.debug("http getHomePageCategoryList", url);
        }
        enqueueRequest(url, HomeCategoryListBean.class, 0, new HttpBeanCallbackG(this, httpCallback));
    }


    @Override
    public void submitRequest(String telnum, String psw, String code, HttpCallback httpCallback) {
        String url = ApiUrls.getRegisterUrl();
        RequestParams params = new RequestParams();
        params.put("phone_num", telnum);
        params.put("pwd", psw);
        params.put("verify_code", code);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        // the query carries the password, so only the base URL is logged
        Logger.info("http register ", ApiUrls.getRegisterUrl());
        // Sent as a POST (method 1), but the phone number, password and code still travel in the
        // URL query, because enqueueRequest gives StringRequest no body.
        enqueueRequest(url, RegisterBean.class, 1, new BeanForwarderF(this, httpCallback));


    }

    @Override
    public void submitRequest(final String phoneNum, int type, HttpCallback httpCallback) {
        String url = ApiUrls.getSendCodeUrl();
        RequestParams params = new RequestParams();
        params.put("phone_num", phoneNum);
        // Only type 1 or 2 is sent; any other value leaves the type parameter out. The phone
        // number is always sent.
        if (type == 1 || type == 2) {
            params.put("type", String.valueOf(type));
        }

        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http getRegisterPhoneCode ", url);
        enqueueRequest(url, RegisterCodeBean.class, 0, new BeanForwarderQ(this, httpCallback));
    }

    @Override
    public void queryRequest(String phone, String accesstoken, HttpCallback httpCallback) {

        // Uses the same send-code endpoint as the overload above, but always sends type 3 together
        // with the access token.
        String url = ApiUrls.getSendCodeUrl();
        RequestParams params = new RequestParams();
        params.put("phone_num", phone);
        params.put("type", String.valueOf(3));
        params.put("access_token", accesstoken);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        enqueueRequest(url, RegisterCodeBean.class, 0, new BeanForwarderY(this, httpCallback));
    }

    @Override
    public void deleteRequest(String telnum, String code, HttpCallback httpCallback) {
        String url = ApiUrls.getVerifyCodeUrl();
        RequestParams params = new RequestParams();
        params.put("phone_num", telnum);
        params.put("verify_code", code);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        // Response is parsed as RegisterBean even though this endpoint verifies a code and
        // registers nothing.
        enqueueRequest(url, RegisterBean.class, 0, new BeanForwarderZ(this, httpCallback));
    }


    @Override
    public void submitRequest(HttpCallback httpCallback) {
        String url = ApiUrls.getClassListUrl();
        Logger.info("http getRoomCategoryList", url);
        enqueueRequest(url, CategoryListBean.class, 0, new BeanForwarderAA(this, httpCallback));
    }

    @Override
    public void submitRequest(String class_id, int from, int count, HttpCallback httpCallback) {
        String url = ApiUrls.getClassDetailListUrl();

        RequestParams params = new RequestParams();
        params.put("class_id", class_id);
        // from may be 0 but count must be positive; otherwise only class_id is sent and paging is
        // left out entirely.
        if (from >= 0 && count > 0) {
            params.put("from", String.valueOf(from));
            params.put("count", String.valueOf(count));
        }

        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http getRoomList", url);
        enqueueRequest(url, RoomListBean.class, 0, new BeanForwarderAB(this, httpCallback));
    }

    @Override
    public void postRequest(HttpCallback httpCallback) {
        String url = ApiUrls.getBannerInfoUrl();
        enqueueRequest(url, BannerListBean.class, 0, new BeanForwarderAC(this, httpCallback));
    }

    @Override
    public void submitRequest(String room_id, int type, int stream_type, int cdn_type, HttpCallback httpCallback) {
        String url = ApiUrls.getRoomUrl();

        RequestParams params = new RequestParams();

        params.put("room_id", room_id);
        params.put("type", String.valueOf(type));
        // stream_type is sent only for 1, 2 or 3 and cdn_type only for 1 or 2; other values drop
        // the parameter, while room_id and type are always sent.
        if (stream_type == 1 || stream_type == 2 || stream_type == 3) {
            params.put("stream_type", String.valueOf(stream_type));
        }
        if (cdn_type == 1 || cdn_type == 2) {
            params.put("cdn_type", String.valueOf(cdn_type));
        }

        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http  getPlayAddress", url);
        enqueueRequest(url, PlayAddressBean.class, 0, new HttpBeanCallbackB(this, httpCallback));
    }

    @Override
    public void submitRequest(String access_token, String follow_id, HttpCallback httpCallback) {
        String url = ApiUrls.getFollowUrl();

        RequestParams params = new RequestParams();

        params.put("access_token", access_token);
        params.put("follow_id", follow_id);

        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http followAnchor: ", ApiUrls.getFollowUrl());
        // A null bean class is passed, so the response is not tied to a bean type and only reaches
        // HttpNullCallbackA.
        enqueueRequest(url, null, 0, new HttpNullCallbackA(this, httpCallback));
    }

    @Override
    public void postRequest(String access_token, String follow_id, HttpCallback httpCallback) {
        String url = ApiUrls.getUnfollowUrl();
        RequestParams params = new RequestParams();
        params.put("access_token", access_token);
        params.put("follow_id", follow_id);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http unfollowAnchor:", ApiUrls.getUnfollowUrl());
        enqueueRequest(url, null, 0, new HttpNullCallbackB(this, httpCallback));
    }

    @Override
    public void editRequest(String access_token, String type, HttpCallback httpCallback) {
        String url = ApiUrls.getFollowListUrl();
        RequestParams params = new RequestParams();
        params.put("access_token", access_token);
        // The first 1000 entries are always asked for in one page (from 0, count 1000); there is
        // no paging argument.
        params.put("type", "" + type);
        params.put("from", "0");
        params.put("count", "1000");
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http  getMyFollwList", ApiUrls.getFollowListUrl());
        enqueueRequest(url, FollowListBean.class, 0, new HttpBeanCallbackC(this, httpCallback));
    }

    @Override
    public void submitRequest(String accessToken, HttpCallback httpCallback) {
        String url = ApiUrls.getUserInfoUrl();

        // The current time in milliseconds is appended, so every call produces a different URL.
        long tt = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        params.put("time", "" + tt);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http getUserInfo", ApiUrls.getUserInfoUrl());
        enqueueRequest(url, UserBean.class, 0, new HttpBeanCallbackD(this, httpCallback));
    }

    @Override
    public void followRequest(String room_id, String access_token, HttpCallback httpCallback) {
        String url = ApiUrls.getRoomInfoUrl();

        RequestParams params = new RequestParams();
        // As in getUserInfo, a millisecond timestamp makes each room-info URL unique per call.
        long tt = System.currentTimeMillis();

        params.put("room_id", room_id);
        params.put("access_token", access_token);
        params.put("time", "" + tt);

        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http getRoomInfo", ApiUrls.getRoomInfoUrl());
        enqueueRequest(url, RoomInfoBean.class, 0, new HttpBeanCallbackE(this, httpCallback));
    }

    @Override
    public void postRequest(String telnum, String password, String code, HttpCallback httpCallback) {
        String url = ApiUrls.getResetPasswordUrl();
        RequestParams params = new RequestParams();
        params.put("account", telnum);
        params.put("pwd", password);
        params.put("verify_code", code);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        // the query carries the password, so only the base URL is logged
        Logger.info("http resetPsw:", ApiUrls.getResetPasswordUrl());
        // POST with the new password in the query; the account field carries the phone number
        // argument.
        enqueueRequest(url, RegisterBean.class, 1, new HttpBeanCallbackF(this, httpCallback));

    }


    @Override
    public void submitRequest(String accessToken, String nickname, Bitmap head, String sex, HttpCallback httpCallback) {
        String url = ApiUrls.getSaveUserInfoUrl();
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        params.put("nickname", nickname);
        if (head != null) {
            // UploadListener gets the same params object. The query string is built only after the
            // synchronous upload returns, so anything the listener puts into params during that
            // call is included in the query.
            UploadListener listener = new UploadListener(this, params);
            submitRequest(HGApplicaiton.getLoginTcpResult().token, head, listener);
        } else {
            // With no new image, an empty avatar_url is sent explicitly.
            params.put("avatar_url", "");
        }
        params.put("sex", sex);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http setUserInfo", ApiUrls.getSaveUserInfoUrl());
        // POST with a null bean class; the result goes only to HttpNullCallbackC.
        enqueueRequest(url, null, 1, new HttpNullCallbackC(this, httpCallback));
    }

    /**
     * Uploads a bitmap as the multipart field "file" with the access token as a form value. It
     * runs on the caller's thread until ImageUploadUtil.uploadBitmap returns the raw response
     * text.
     */
    @Override
    public void submitRequest(String accessToken, Bitmap headimg, final DownloadListener listener) {
        String reqUrl = ApiUrls.getUploadImageUrl();
        String result = "";
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("access_token", accessToken);
        // ProgressForwarder wraps the listener and is handed to the upload utility for progress
        // reporting.
        String response = ImageUploadUtil.uploadBitmap(headimg, "file", reqUrl, mapParams, new ProgressForwarder(this, listener));
        // A null or empty response skips parsing and fires no listener callback at all, because
        // result stays "" as well.
        if (response != null && !"".equals(response)) {
            try {
                Logger.info("upload image success,response: ", response);
                JSONObject j = new JSONObject(response);
                int code = j.getInt("code");
                String msg = j.getString("msg");
                // data is read before code is checked. A reply without a data object therefore
                // throws and reaches onException rather than onError.
                JSONObject data = j.getJSONObject("data");
                // Only code 1 counts as success; its data.url becomes the result. Any other code
                // goes to onError with the server's msg, and result stays empty.
                if (code == 1) {
                    result = data.getString("url");
                    if (listener != null) {
                        // onProgress(0, 0) is called before onSuccess on the success path.
                        listener.onProgress(0L, 0L);
                    }
                } else {
                    listener.onError(code, msg);
                }

            } catch (Exception e) {
                listener.onException(e);
                e.printStackTrace();
            }
        }
        // onSuccess fires only when a URL was extracted. For example, a reply with code 1 and
        // data.url "a.png" calls onProgress(0,0) and then onSuccess("a.png").
        if (!"".equals(result)) {
            listener.onSuccess(result);
        }

    }

    @Override
    public void postRequest(String key, HttpCallback httpCallback) {
        String url = ApiUrls.getSearchUrl();
        RequestParams params = new RequestParams();
        params.put("key", key);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http searchRoom", url);
        // Search is a GET with the raw key; encoding of the key is left to
        // AppUtils2.toQueryString.
        enqueueRequest(url, SearchRoomBean.class, 0, new HttpBeanCallbackH(this, httpCallback));
    }

    @Override
    public void getRequest(String accessToken, String room_id, HttpCallback httpCallback) {
        String url = ApiUrls.getPlayStartUrl();
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        params.put("room_id", room_id);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http playSuccess", ApiUrls.getPlayStartUrl());
        enqueueRequest(url, null, 0, new NullDataForwarderA(this, httpCallback));
    }

    @Override
    public void hideRequest(String accessToken, String room_id, HttpCallback httpCallback) {
        String url = ApiUrls.getPlayStopUrl();
        RequestParams params = new RequestParams();
        // An empty token leaves access_token out so the call still reports the stop. accessToken
        // must be non-null, since equals is called on it.
        if (!accessToken.equals("")) {
            params.put("access_token", accessToken);
        }
        params.put("room_id", room_id);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http playStop", ApiUrls.getPlayStopUrl());
        enqueueRequest(url, null, 0, new NullDataForwarderB(this, httpCallback));
    }

    @Override
    public void queryRequest(String limit, HttpCallback httpCallback) {
        String url = ApiUrls.getHotWordsUrl();
        RequestParams params = new RequestParams();
        params.put("limit", limit);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http getCommonWords", url);
        enqueueRequest(url, CommonWordsBean.class, 0, new BeanForwarderA(this, httpCallback));
    }

    @Override
    public void queryRequest(String access_token, String content, String contact, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("content", content);
        // contact must be non-null; an empty contact is left out of the form.
        if (!contact.isEmpty()) {
            params.put("contact", contact);
        }

        // On Wifi the work is handed to FileCallbackForwarder through Logger.runAsync, together
        // with the params and callback. On any other network type, the feedback is sent at once
        // with no file.
        if (NetWorkModule.NetType.Wifi == NetProperties.networkType.get()) {
            Logger.runAsync(new FileCallbackForwarder(this, params, httpCallback));
        } else {
            submitFeedbackWithFile(null, params, httpCallback);
        }
    }

    /**
     * Sends the feedback form through FileUploadTask. f may be null, as it always is on the
     * non-Wifi path of queryRequest.
     */
    void submitFeedbackWithFile(final File f, Map<String, String> mapParams, final HttpCallback httpCallback) {
        new FileUploadTask(this, f, mapParams, httpCallback).execute(1);
    }


    @Override
    public void postRequest(String accessToken, int pagestart, int pagesize, HttpCallback httpCallback) {
        String url = ApiUrls.getHistoryUrl();
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        // from and count are always sent, with no range check, unlike the other paged calls.
        params.put("from", String.valueOf(pagestart));
        params.put("count", String.valueOf(pagesize));
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http getViewHistory", ApiUrls.getHistoryUrl());
        // History is fetched with POST (method 1), with all parameters still in the URL.
        enqueueRequest(url, HistoryBean.class, 1, new BeanForwarderB(this, httpCallback));
    }


    @Override
    public void deleteRequest(String access_token, String pwdoriginal, String pwdnew, HttpCallback httpCallback) {
        String url = ApiUrls.getChangePasswordUrl();
        RequestParams params = new RequestParams();
        params.put("access_token", access_token);
        params.put("pwd_old", pwdoriginal);
        params.put("pwd_new", pwdnew);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        // the query carries the passwords, so only the base URL is logged
        Logger.info("changePsw", ApiUrls.getChangePasswordUrl());
        // POST whose response is parsed as RegisterBean, the same bean used for register and
        // reset.
        enqueueRequest(url, RegisterBean.class, 1, new BeanForwarderC(this, httpCallback));
    }

    @Override
    public void submitRequest(String appid, String secret, String code, String grant_type, HttpCallback httpCallback) {
        String url = ApiUrls.getWechatTokenUrl();
        RequestParams params = new RequestParams();
        params.put("appid", appid);
        params.put("secret", secret);
        params.put("code", code);
        params.put("grant_type", grant_type);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        // the query carries the app secret, so only the base URL is logged
        Logger.info("http getWXToken", ApiUrls.getWechatTokenUrl());
        // Uses enqueueRequestAsync, so the response goes through BeanResponseListener rather than
        // JsonResponseListener.
        enqueueRequestAsync(url, WXBean.class, 0, new BeanForwarderD(this, httpCallback));
    }

    @Override
    public void editRequest(String access_token, String access, String accesstoken, HttpCallback httpCallback) {

        String url = ApiUrls.getWechatUserInfoUrl();
        RequestParams params = new RequestParams();
        params.put("access_token", access_token);
        // The second and third arguments are sent as openid and lang respectively.
        params.put("openid", access);
        params.put("lang", accesstoken);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http  getWXUserInfo", ApiUrls.getWechatUserInfoUrl());
        enqueueRequestAsync(url, WXUserinfoBean.class, 0, new BeanForwarderE(this, httpCallback));
    }

    @Override
    public void postRequest(String type, String access_token, String openid, String nickname, HttpCallback httpCallback) {
        String url = ApiUrls.getThirdLoginUrl();
        RequestParams params = new RequestParams();
        params.put("type", type);
        // The access_token argument is sent under the key token, and the nickname argument is sent
        // under the key code.
        params.put("token", access_token);
        params.put("openid", openid);
        params.put("code", nickname);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http thirdlogin", ApiUrls.getThirdLoginUrl());
        enqueueRequest(url, WXLoginBean.class, 1, new BeanForwarderG(this, httpCallback));
    }


    @Override
    public void queryRequest(int start, int limit, HttpCallback httpCallback) {
        String url = ApiUrls.getVideoListUrl();

        RequestParams params2 = new RequestParams();
        // Paging is sent only when start is at least 0 and limit is positive. Otherwise the URL
        // ends in "?" followed by whatever toQueryString returns for empty params.
        if (start >= 0 && limit > 0) {
            params2.put("from", String.valueOf(start));
            params2.put("count", String.valueOf(limit));
        }
        String queryString = AppUtils2.toQueryString(params2);
        url += "?" + queryString;
        Logger.debug("getDemandRoom", url);
        enqueueRequest(url, VideoBean.class, 0, new BeanForwarderH(this, httpCallback));
    }

    @Override
    public void submitRequest(int videoId, String access_token, HttpCallback httpCallback) {
        String url = ApiUrls.getVideoInfoUrl();
        RequestParams params = new RequestParams();
        params.put("video_id", String.valueOf(videoId));
        // An empty token means the call is made without access_token. access_token must be
        // non-null.
        if (!access_token.equals("")) {
            params.put("access_token", access_token);
        }
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        enqueueRequest(url, VideoInfoBean.class, 0, new BeanForwarderI(this, httpCallback));
    }

    @Override
    public void submitRequest(int room_id, int state, int pagestart, int pagesize, HttpCallback httpCallback) {
        String url = ApiUrls.getVideoArchiveListUrl();
        RequestParams params = new RequestParams();
        params.put("room_id", String.valueOf(room_id));
        // Each filter is checked on its own. For example, state 4, pagestart 0 and pagesize 0 send
        // only room_id and from=0.
        if (state == 1 || state == 2 || state == 3) {
            params.put("state", String.valueOf(state));
        }
        if (pagestart >= 0) {
            params.put("from", String.valueOf(pagestart));
        }
        if (pagesize > 0) {
            params.put("count", String.valueOf(pagesize));
        }
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        enqueueRequest(url, VideoListBean.class, 0, new BeanForwarderJ(this, httpCallback));
    }

    @Override
    public void inviteRequest(String access_token, String mInviteId, HttpCallback httpCallback) {
        String url = ApiUrls.getVideoDeleteUrl();
        RequestParams params = new RequestParams();
        params.put("access_token", access_token);
        // mInviteId is sent unchanged as the ids parameter of the video-delete endpoint.
        params.put("ids", mInviteId);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.debug("deleteVideo", ApiUrls.getVideoDeleteUrl());
        enqueueRequest(url, RegisterBean.class, 1, new BeanForwarderK(this, httpCallback));
    }


    @Override
    public void deleteRequest(String access_token, HttpCallback httpCallback) {
        String url = ApiUrls.getTaskListUrl();
        RequestParams params = new RequestParams();
        params.put("access_token", access_token);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http getMissionList", ApiUrls.getTaskListUrl());
        // POST with only the token; the result is parsed as MissionListBean.
        enqueueRequest(url, MissionListBean.class, 1, new BeanForwarderL(this, httpCallback));
    }


    @Override
    public void editRequest(String access_token, HttpCallback httpCallback) {
        String url = ApiUrls.getDaySignUrl();
        RequestParams params = new RequestParams();
        params.put("access_token", access_token);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http dailySign", ApiUrls.getDaySignUrl());
        enqueueRequest(url, SignBean.class, 1, new BeanForwarderM(this, httpCallback));
    }

    @Override
    public void postRequest(String access_token, int task_id, HttpCallback httpCallback) {
        String url = ApiUrls.getRewardUrl();
        RequestParams params = new RequestParams();
        params.put("access_token", access_token);
        // task_id is turned into text by string concatenation; no range check is made.
        params.put("task_id", "" + task_id);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http freshHand", ApiUrls.getRewardUrl());
        enqueueRequest(url, FreshHandBean.class, 1, new BeanForwarderN(this, httpCallback));
    }

    @Override
    public void queryRequest(String accessToken, int type, HttpCallback httpCallback) {
        String url = ApiUrls.getAfterShareUrl();
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        // type is sent as given, and the share result is parsed as ShareAfterBean.
        params.put("type", "" + type);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http post share success", ApiUrls.getAfterShareUrl());
        enqueueRequest(url, ShareAfterBean.class, 1, new ShareAfterForwarder(this, httpCallback));
    }

    @Override
    public void joinRequest(String mLoginCode, String mAccessToken, HttpCallback httpCallback) {
        String url = ApiUrls.getQrLoginUrl();
        RequestParams params = new RequestParams();
        // Unix time in whole seconds as text. For example, 12345678 ms becomes "12345".
        String tt = "" + System.currentTimeMillis() / 1000L;
        // The sign is CryptoUtils.md5 over the login code, then the seconds string, then the fixed
        // salt text, in that order. It is computed from the same tt that is sent as time, so time
        // and sign always match.
        String sign = CryptoUtils.md5(mLoginCode + tt + "QR_LOGIN_SIGN_SALT");
        params.put("code", mLoginCode);
        params.put("time", tt);
        params.put("sign", sign);
        params.put("token", mAccessToken);

        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http qrLogin", ApiUrls.getQrLoginUrl());
        // Goes through the async path with POST; the result is parsed as QrLoginBean.
        enqueueRequestAsync(url, QrLoginBean.class, 1, new BeanForwarderP(this, httpCallback));
    }

    @Override
    public void followRequest(String accessToken, HttpCallback httpCallback) {
        String url = ApiUrls.getDaySignCheckUrl();
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.info("http signcheck", ApiUrls.getDaySignCheckUrl());
        // Sign-in status check via enqueueRequestAsync and POST.
        enqueueRequestAsync(url, SignCheckBean.class, 1, new BeanForwarderR(this, httpCallback));
    }

    @Override
    public void getRequest(String accessToken, HttpCallback httpCallback) {
        String url = ApiUrls.getAnchorStateUrl();
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;

        enqueueRequest(url, AnchorAuthStateBean.class, 1, new BeanForwarderS(this, httpCallback));
    }

    @Override
    public void submitRequest(String access_token, String realname, String idcard, String fileUrl, int id, HttpCallback httpCallback) {
        String url = ApiUrls.getApplyUrl();

        RequestParams params = new RequestParams();
        params.put("access_token", access_token);
        params.put("name", realname);
        params.put("id_num", idcard);
        params.put("id_path", fileUrl);
        // The int id is sent as class_id; fileUrl is sent as id_path.
        params.put("class_id", String.valueOf(id));

        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;

        enqueueRequest(url, RegisterBean.class, 1, new BeanForwarderT(this, httpCallback));
    }

    @Override
    public void queryRequest(HttpCallback httpCallback) {
        String url = ApiUrls.getGameZoneListUrl();

        // The game zone list has no parameters and is still requested with POST (method 1).
        enqueueRequest(url, GameZoneBean.class, 1, new BeanForwarderU(this, httpCallback));
    }

    @Override
    public void submitRequest(int class_id, int from, int count, HttpCallback httpCallback) {
        String url = ApiUrls.getVideoClassListUrl();
        RequestParams params = new RequestParams();
        params.put("class_id", String.valueOf(class_id));
        // Same paging rule as the room-list call: both values are sent only when from is at least
        // 0 and count is positive.
        if (from >= 0 && count > 0) {
            params.put("from", String.valueOf(from));
            params.put("count", String.valueOf(count));
        }
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.debug("videoListClass", url);
        enqueueRequest(url, GameZoneVideoBean.class, 0, new BeanForwarderV(this, httpCallback));
    }

    @Override
    public void submitRequest(int class_id, HttpCallback httpCallback) {
        String url = ApiUrls.getGameZoneInfoUrl();
        RequestParams params = new RequestParams();
        params.put("class_id", String.valueOf(class_id));

        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.debug("http getGameZoneInfo", "url" + url);
        enqueueRequest(url, GameZoneInfoBean.class, 0, new BeanForwarderW(this, httpCallback));
    }

    @Override
    public void deleteRequest(String access_token, int room_id, HttpCallback httpCallback) {
        String url = ApiUrls.getStreamBanUrl();
        RequestParams params = new RequestParams();
        // room_id is turned into text by concatenation, and the call goes through the async path
        // as a GET.
        params.put("room_id", room_id + "");
        params.put("access_token", access_token);
        String queryString = AppUtils2.toQueryString(params);
        url += "?" + queryString;
        Logger.debug("http sendForbid", "url " + ApiUrls.getStreamBanUrl());
        enqueueRequestAsync(url, ForbidBean.class, 0, new BeanForwarderX(this, httpCallback));
    }

    /**
     * The common send path. The response listener gets the bean class (possibly null) and the
     * forwarder, and the error listener gets the forwarder too. Both failure and success therefore
     * end at the same ResponseCallback.
     */
    private void enqueueRequest(String url, Class beanClass, int method, ResponseCallback responseCallback) {
        Response.Listener jsonResponseListener = new JsonResponseListener(this, beanClass, responseCallback);
        Response.ErrorListener errorListener = new ErrorForwarderA(this, responseCallback);

        // method is a Volley Request.Method code (0 GET, 1 POST). All parameters are already in
        // url, because no body is supplied here.
        StringRequest stringRequest = new StringRequest(method, url, jsonResponseListener, errorListener);
        // Adding the request to the queue is what starts it; the method returns before any
        // response arrives.
        requestQueue.add(stringRequest);
    }


    /**
     * Converts a JSONArray into a List, turning nested arrays into nested Lists recursively and
     * leaving other values, such as JSONObjects, as they are. For example, [1,[2,3]] becomes a
     * list holding 1 and a list holding 2 and 3.
     */
    public static List<Object> parseJsonArray(JSONArray json) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            Object aJson = null;
            try {
                aJson = json.get(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (aJson instanceof JSONArray) {
                aJson = parseJsonArray((JSONArray) aJson);
            }
            list.add(aJson);
        }
        return list;
    }


    /**
     * Same as enqueueRequest except that the success side is BeanResponseListener and the error
     * side is ErrorForwarderB; callers pick this path per endpoint.
     */
    private void enqueueRequestAsync(String url, Class beanClass, int method, ResponseCallback responseCallback) {
        Response.Listener beanResponseListener = new BeanResponseListener(this, beanClass, responseCallback);
        Response.ErrorListener errorListener = new ErrorForwarderB(this, responseCallback);

        StringRequest stringRequest = new StringRequest(method, url, beanResponseListener, errorListener);
        requestQueue.add(stringRequest);
    }
}
