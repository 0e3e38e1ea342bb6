/*
 * Builds binary requests for chat-room actions and hands them to sendRequest together with a reply
 * callback. Each public method starts from buildHeartbeat with its command id, appends fields in a
 * fixed order (ints via intToBytes, strings via encodeStringShortLength) and targets the first
 * port of the server-config host. Most replies go through a wrapper callback that checks the
 * result code before the caller's callback is reached; getServerStatus hands the caller's callback
 * over directly. getTimeBucket is shared with EnterRoomCallback, which uses it to turn seconds
 * into a rank bucket.
 */
package tutu;

import android.content.Context;

import com.lanvelor.platform.hgtv.activity.HGApplicaiton;

public class ChatService extends BaseRequestService {
    /**
     * Single shared instance, created lazily by getInstance; the Context given on the first call
     * is the one kept, and later arguments are ignored.
     */
    static ChatService instance;
    Context context3;

    private ChatService(Context context) {
        super(context, "ChatService");
        this.context3 = context;
    }

    public static ChatService getInstance(Context context) {
        if (instance == null) {
            instance = new ChatService(context);
        }

        return instance;
    }

    public void sendChat(int userId, String icon, String nickName, String info, TcpCallback cb) {
        int commandId = AppConfig.CMD_SERVER_2300;
        byte[] request = buildHeartbeat(commandId);
        // Fields follow the header in this order: user id, icon, nickname, text; reordering them
        // changes the packet layout.
        request = concatBytes(request, intToBytes(userId));
        request = concatBytes(request, encodeStringShortLength(icon));
        request = concatBytes(request, encodeStringShortLength(nickName));
        request = concatBytes(request, encodeStringShortLength(info));
        sendRequest(new ChatSendCallback(this, cb), request, commandId,
                HGApplicaiton.getServerConfig().host, HGApplicaiton.getServerConfig().ports[0]);
    }

    public void enterRoom(int uid, int roomId, int userType, String timeValue, TcpCallback cb) {
        Logger.info("ChatService", "uid:" + uid);
        Logger.info("ChatService", "roomid:" + roomId);
        int commandId = AppConfig.CMD_SERVER_2000;
        byte[] request = buildHeartbeat(commandId);
        request = concatBytes(request, intToBytes(uid));
        request = concatBytes(request, intToBytes(roomId));
        request = concatBytes(request, intToBytes(userType));
        request = concatBytes(request, encodeStringShortLength(timeValue));
        sendRequest(new EnterRoomCallback(this, cb), request, commandId,
                HGApplicaiton.getServerConfig().host, HGApplicaiton.getServerConfig().ports[0]);
    }

    /**
     * Converts seconds to whole minutes and buckets them: under 5 minutes gives 0 (negative input
     * too), 5–14 gives 5, 15–29 gives 15, 30–59 gives 30, and 60 or more gives 60. Example: 1000
     * seconds leaves 40 over, 960 / 60 = 16 minutes, so the result is 15.
     */
    final int getTimeBucket(int seconds) {
        int res = 0;
        int secondPart = seconds % 60;
        int minutes = seconds - secondPart;
        minutes /= 60;
        if (minutes >= 5) {
            boolean pass = (minutes >= 5);
            boolean negPass = minutes < 15;
            if (pass & negPass) {
                res = 5;
            } else if (minutes >= 15 && minutes < 30) {
                res = 15;
            } else if (minutes >= 30 && minutes < 60) {
                res = 30;
            } else if (minutes >= 60) {
                res = 60;
            } else {
                res = minutes;
            }
        }
        return res;
    }

    public void sendPresent(int userId, int giftId, int giftNum, int groupNum, TcpCallback cb) {
        int cmdId = AppConfig.CMD_SERVER_3000;
        byte[] request = buildHeartbeat(cmdId);
        request = concatBytes(request, intToBytes(userId));
        request = concatBytes(request, intToBytes(giftId));
        request = concatBytes(request, intToBytes(giftNum));
        request = concatBytes(request, intToBytes(groupNum));
        sendRequest(new PresentSendCallback(this, cb), request, cmdId,
                HGApplicaiton.getServerConfig().host, HGApplicaiton.getServerConfig().ports[0]);
    }

    /**
     * 请求豆子数据
     */
    public void getBeans(int uid, int roomId, int Type, TcpCallback cb) {
        // Sends user id, room id and type, in that order, after the header.
        int commandId = AppConfig.CMD_SERVER_2F00;
        byte[] request = buildHeartbeat(commandId);
        request = concatBytes(request, intToBytes(uid));
        request = concatBytes(request, intToBytes(roomId));
        request = concatBytes(request, intToBytes(Type));
        sendRequest(new GetBeanCallback(this, cb), request, commandId,
                HGApplicaiton.getServerConfig().host, HGApplicaiton.getServerConfig().ports[0]);
    }

    /**
     * 设置禁言和解禁
     */
    public void setSpeakForbidden(int uid, boolean forbidden, TcpCallback cb) {
        // true selects CMD_SERVER_3800 and false selects CMD_SERVER_3A00; RequestHandler turns
        // pushes with these keys into a RoomManagerMsg with the same flag.
        int commandId = forbidden ? AppConfig.CMD_SERVER_3800 : AppConfig.CMD_SERVER_3A00;
        byte[] request = buildHeartbeat(commandId);
        request = concatBytes(request, intToBytes(uid));
        sendRequest(new SpeakStatusCallback(this, cb), request, commandId,
                HGApplicaiton.getServerConfig().host, HGApplicaiton.getServerConfig().ports[0]);
    }

    public void updateChatInfo(int uid, String icon, int userType, String nickName, int mileage, TcpCallback cb) {
        int commandId = AppConfig.CMD_SERVER_3C00;
        byte[] request = buildHeartbeat(commandId);
        request = concatBytes(request, intToBytes(uid));
        request = concatBytes(request, encodeStringShortLength(icon));
        request = concatBytes(request, intToBytes(userType));
        request = concatBytes(request, encodeStringShortLength(nickName));
        request = concatBytes(request, intToBytes(mileage));
        // The reply goes through ForbiddenSpeakCallback, which checks only the result code.
        sendRequest(new ForbiddenSpeakCallback(this, cb), request, commandId,
                HGApplicaiton.getServerConfig().host, HGApplicaiton.getServerConfig().ports[0]);
    }

    public void getServerStatus(TcpCallback cb) {
        int commandId = AppConfig.CMD_CLIENT_0C00;
        byte[] request = buildHeartbeat(commandId);
        // No wrapper callback is used here, so cb gets whatever sendRequest delivers, with no
        // result-code check.
        sendRequest(cb, request, commandId,
                HGApplicaiton.getServerConfig().host, HGApplicaiton.getServerConfig().ports[0]);
    }
}
