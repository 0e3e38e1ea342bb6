/*
 * Operations the app asks of the HTTP backend. Every method returns void: ApiServiceImpl sends the
 * request, and its callbacks post the outcome as EventBus messages, mostly with null or false on
 * failure. Callers subscribe for results instead of reading a return value.
 */
package tutu;

import android.graphics.Bitmap;

import com.lanvelor.platform.hgtv.message.HomeCategoryMsg;
import com.lanvelor.platform.hgtv.message.NameCountMsg;
import com.lanvelor.platform.hgtv.message.ResetPasswordMsg;
import com.lanvelor.platform.hgtv.message.TripleStringMsg;

/**
 * ApiService - API服务接口
 */
public interface ApiService {

    /**
     * 加载历史记录列表
     */
    void loadHistory(String key1, int key2, int key3);

    void submitOrder(String param1, String param2, String param3);

    /**
     * The status is not sent. It goes to VideoCallback together with the reply.
     */
    void updateFollow(int key1, int key2, boolean status);

    void loadVideoDetail(int key1, int key2, int key3, int key4);

    void queryTask(int key1, String key2);

    void modifyInfo(String field, String value);

    void queryGameZone(String gameId);

    void searchVideos(String keyword, int category, int timeRange);

    void uploadAvatar(String key1, Bitmap bitmap);

    /**
     * 验证验证码
     *
     * @param account 用户账号
     * @param code    验证码
     */
    void verifyCode(String account, String code);

    void checkPhoneRegistered(String key1, String key2, String key3);

    void registerAccount(String key1, String key2, String key3, String key4, int key5);

    /**
     * 加载推荐列表
     *
     * @param isFullList true=完整列表，false=简化列表（最多4条）
     */
    void loadRecommend(boolean isFullList, int key2, int key3);

    void loadHome();

    /**
     * 加载游戏分区视频列表
     */
    void loadGameZoneVideos(int zoneId, int key2, int key3);

    /**
     * The msg passed in is not sent. It goes to HomeCategoryCallback together with the reply.
     */
    void loadCategory(int categoryId, int key2, HomeCategoryMsg msg);

    void refreshConfig();

    /**
     * 重置密码
     */
    void resetPassword(ResetPasswordMsg msg);

    void followUser(String key1, String key2);

    /**
     * 加载游戏分区
     */
    void loadGameZones();

    /**
     * 注册账号
     */
    void register(TripleStringMsg msg);

    /**
     * msg.count is sent with the request and also reported back in a FlagIntMsg on success.
     */
    void sendGift(NameCountMsg msg);
}
