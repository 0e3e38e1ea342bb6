/*
 * Maps each ApiService operation onto one HttpApi request and a dedicated callback, and returns
 * nothing to the caller. Each callback gets this object so it can reach context for toasts and
 * string resources. Some callbacks also get a value from the call, such as the fullList flag, the
 * follow status or the message being sent, and use it to shape what they post on the EventBus.
 */
package tutu;

import android.content.Context;
import android.graphics.Bitmap;

import com.lanvelor.platform.hgtv.message.HomeCategoryMsg;
import com.lanvelor.platform.hgtv.message.NameCountMsg;
import com.lanvelor.platform.hgtv.message.ResetPasswordMsg;
import com.lanvelor.platform.hgtv.message.TripleStringMsg;

/**
 * ApiServiceImpl - API服务实现类
 */
public class ApiServiceImpl implements ApiService {
    private HttpApi api;
    /**
     * Package-private so the callbacks in this package can show toasts and read string resources
     * through it.
     */
    Context context;

    public ApiServiceImpl(Context context) {
        api = HttpApiFactory.create(context);
        this.context = context;
    }

    public void loadHistory(String key1, int key2, int key3) {
        api.postRequest(key1, key2, key3, new HistoryCallback(this));
    }

    public void submitOrder(String key1, String key2, String key3) {
        api.queryRequest(key1, key2, key3, new ResultFlagCallback(this));
    }

    public void updateFollow(int key1, int key2, boolean key3) {
        api.queryRequest(key1, key2, new VideoCallback(this, key3));
    }

    public void loadVideoDetail(int key1, int key2, int key3, int key4) {
        api.submitRequest(key1, key2, key3, key4, new VideoListCallback(this));
    }

    public void queryTask(int key1, String key2) {
        api.submitRequest(key1, key2, new VideoInfoCallback(this));
    }

    public void modifyInfo(String key1, String key2) {
        api.inviteRequest(key1, key2, new StatusFlagCallback(this));
    }

    public void queryGameZone(String key) {
        api.getRequest(key, new AnchorAuthCallback(this));
    }

    public void searchVideos(String key1, int key2, int key3) {
        api.submitRequest(key1, key2, key3, new RoomListCallback(this));
    }

    public void verifyCode(String account, String code) {
        // The account and code go into the request and also into VerifyCodeCallback, which posts
        // them back on success.
        api.deleteRequest(account, code, new VerifyCodeCallback(this, account, code));
    }

    public void checkPhoneRegistered(String key1, String key2, String key3) {
        api.deleteRequest(key1, key2, key3, new PhoneCheckCallback(this));
    }

    public void registerAccount(String key1, String key2, String key3, String key4, int key5) {
        api.submitRequest(key1, key2, key3, key4, key5, new RegisterCallback2(this));
    }

    public void loadRecommend(boolean key1, int key2, int key3) {
        // key1 is never sent to the server. It only tells RecommendCallback how to shape the
        // reply.
        api.submitRequest(key3, key2, new RecommendCallback(this, key1));
    }

    public void loadHome() {
        api.postRequest(new BannerListCallback(this));
    }

    public void loadGameZoneVideos(int key1, int key2, int key3) {
        api.submitRequest(key1, key2, key3, new GameZoneVideoCallback(this));
    }

    public void loadCategory(int key1, int key2, HomeCategoryMsg key3) {
        api.postRequest(key1, key2, new HomeCategoryCallback(this, key3));
    }

    public void refreshConfig() {
        api.submitRequest(new CategoryListCallback(this));
    }

    public void resetPassword(ResetPasswordMsg msg) {
        // The message's three strings are sent unchanged and in their order.
        api.postRequest(msg.first, msg.second, msg.third, new ResetPasswordCallback(this));
    }

    public void uploadAvatar(String key1, Bitmap key2) {
        api.submitRequest(key1, key2, new UploadCallback(this));
    }

    public void followUser(String key1, String key2) {
        api.queryRequest(key1, key2, new FollowCallback(this));
    }

    public void loadGameZones() {
        api.queryRequest(new GameZoneCallback(this));
    }

    public void register(TripleStringMsg msg) {
        // RegisterCallback keeps the whole message so it can reuse the first two strings when the
        // reply code is 1.
        api.submitRequest(msg.first, msg.second, msg.third, new RegisterCallback(this, msg));
    }

    public void sendGift(NameCountMsg msg) {
        // The count is sent, and GiftCallback echoes the same count on success.
        api.submitRequest(msg.name, msg.count, new GiftCallback(this, msg));
    }
}
