/*
 * Static helpers that send chat text and gifts through ChatRequestService. They take the logged-in
 * uid from HGApplicaiton and the user name and room id from the LiveRoomState singleton. sendChat
 * throttles repeated sends with one shared timestamp, and sendGift refuses to send when the room
 * id equals the sender's uid.
 */
package tutu;

import android.content.Context;

import com.lanvelor.biz.application.BizApplication;
import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.utils.StorageUtils;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

public class CommonAction {

    /**
     * Shared by every caller. Its starting value of 0 makes the elapsed time huge on the first
     * call, so the first sendChat always goes through.
     */
    private static long lastClickTime = 0;

    /**
     * Both paths are built when the class first loads, so BizApplication.appContext must already
     * be set by then.
     */
    public static final String imageDir = StorageUtils.getStorageDir(BizApplication.appContext).getAbsolutePath() + "/img/";
    public static final String smallImageDir = StorageUtils.getStorageDir(BizApplication.appContext).getAbsolutePath() + "/img_small/";

    public static void sendChat(String text, Context context) {
        long time = System.currentTimeMillis() - lastClickTime;
        Logger.log("CommonAction", "time" + time);
        // Blocks any send within 3 seconds of the last attempt. Because the timestamp is updated
        // after both branches, a blocked tap also restarts the window: after a long idle, taps at
        // 0, 2000 and 4000 ms send only the first.
        if (0 < time && time < 1000 * 3) {
            ToastUtils.show(context, context.getResources().getString(R.string.click_too_quick));
        } else {
            String userName = LiveRoomState.getInstance().getUserName();
            new ChatRequestService(context.getApplicationContext()).onDetail(HGApplicaiton
                    .getLoginTcpResult().uid, "", userName, text);
        }
        lastClickTime = System.currentTimeMillis();
    }

    public static void sendGift(int giftId, int count, Context context) {
        int uid = HGApplicaiton.getLoginTcpResult().uid;
        // Integer.valueOf throws NumberFormatException if the room id is null or not a number. The
        // unboxed value is compared numerically with uid.
        if (Integer.valueOf(LiveRoomState.getInstance().getRoomId()) == uid) {
            ToastUtils.show(context, "不能给自己送礼噢~");
        } else {
            new ChatRequestService(context).onSize(uid, giftId, count, 1);
        }
    }

    public static void sendGiftDirect(int giftId, int count, Context context) {
        Logger.log("CommonAction", "" + System.currentTimeMillis());
        int uid = HGApplicaiton.getLoginTcpResult().uid;

        new ChatRequestService(context).onStatus(uid, giftId, count);
    }

    public static void sendDetail(int begin, String headIconUrl, int roomId, String puid, int type,
                                  Context context) {
        new ChatRequestService(context).onEvent(begin, headIconUrl, roomId, puid, type);
    }

}
