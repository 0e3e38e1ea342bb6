/*
 * Runs as an Android Handler and dispatches network events by msg.what. A value of 0 carries a
 * received packet whose command key is in arg1; -1 is a send failure with the key in arg1, the
 * error code in arg2 and the text in obj. For packets, it first decodes the server pushes it
 * knows, checking each command key in turn, and posts the decoded values as EventBus messages or
 * stores them in LiveRoomState. It then gives the raw packet to any callback registered under the
 * same key in BaseRequestService.callbacks and removes that entry, so a pending request and a
 * decoded push with the same key both see the packet.
 */
package tutu;

import android.os.Handler;
import android.os.Message;

import com.lanvelor.platform.hgtv.message.IntMsgI;
import com.lanvelor.platform.hgtv.message.IntMsgE;
import com.lanvelor.platform.hgtv.message.MarkerMsgBh;
import com.lanvelor.platform.hgtv.message.MarkerMsgBi;
import com.lanvelor.platform.hgtv.message.IntMsgH;
import com.lanvelor.platform.hgtv.message.PresentMsg;
import com.lanvelor.platform.hgtv.message.RankListMsg;
import com.lanvelor.platform.hgtv.message.RoomManagerMsg;
import com.lanvelor.platform.hgtv.message.TextFlagMsg;
import com.lanvelor.platform.hgtv.message.ForbiddenSpeakMsg;
import com.lanvelor.platform.hgtv.tcp.result.PresentInfo;
import com.lanvelor.platform.hgtv.tcp.result.RankItem;
import com.lanvelor.platform.hgtv.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the service whose readString and toBitArray are used for decoding.
 */
class RequestHandler extends Handler {

    final BaseRequestService service;

    RequestHandler(BaseRequestService service) {
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg1) {
        super.handleMessage(msg1);
        int resUri = msg1.what;
        int haveRes = msg1.arg1;

        // Only what values 0 and -1 are handled; any other value does nothing.
        switch (resUri) {
            case 0:
                int key = haveRes;
                Logger.info("BaseRequestService", "resUri  " + key);
                // An exception of the two types caught below ends decoding of this packet only;
                // any other exception escapes handleMessage.
                try {
                // Chat message push. Layout after the header: a uid int, then icon, nickname and
                // info as strings, then a userType int. For each string, the short at its start
                // plus 2 is the size of the whole field, and the next field starts after it: with
                // a 10-byte icon, pos is 12 and the nickname begins at headerOffset + 16.
                if (key == AppConfig.CMD_SERVER_2300) {
                    Logger.debug("BaseRequestService", "get chatinfo success");
                    byte[] packet = (byte[]) msg1.obj;
                    // Each branch that decodes a body reads its result code as a short at byte
                    // offset 10 and decodes the body only when that code is 200.
                    int rescode = BaseRequestService.readShort(packet, 10);
                    if (rescode == 200) {
                        int uid = BaseRequestService.readInt(packet, BaseRequestService.headerOffset);
                        String icon = service.readString(packet, BaseRequestService.headerOffset + 4);
                        int pos = BaseRequestService.readShort(packet, BaseRequestService.headerOffset + 4) + 2;
                        String nickname = service.readString(packet, BaseRequestService.headerOffset + 4 + pos);
                        int posnn = BaseRequestService.readShort(packet, BaseRequestService.headerOffset + 4 + pos) + 2;
                        String info = service.readString(packet, BaseRequestService.headerOffset + 4 + pos + posnn);
                        int posinfo = BaseRequestService.readShort(packet, BaseRequestService.headerOffset + 4 + pos + posnn) + 2;
                        int userType = BaseRequestService.readInt(packet, BaseRequestService.headerOffset + 4 + pos + posnn + posinfo);
                        com.lanvelor.platform.hgtv.tcp.result.ChatInfo chatInfo = new com.lanvelor.platform.hgtv.tcp.result.ChatInfo();
                        chatInfo.uid = uid;
                        chatInfo.icon = icon;
                        chatInfo.nickName = nickname;
                        chatInfo.info = info;
                        chatInfo.userType = userType;
                        Logger.debug("BaseRequestService", "chat uid" + uid);
                        Logger.debug("BaseRequestService", "chat icon" + icon);
                        Logger.debug("BaseRequestService", "chat nickname" + nickname);
                        Logger.debug("BaseRequestService", "chat info" + info);
                        Logger.debug("BaseRequestService", "chat userType" + userType);
                        // The ChatInfo object itself is posted, so subscribers receive it by that
                        // type.
                        EventBus.getDefault().post(chatInfo);
                    } else {
                        Logger.info("BaseRequestService", "get chatinfo fail");
                    }
                }
                // These two keys carry no fields; only a marker event is posted for each.
                if (key == AppConfig.CMD_CLIENT_0500) {
                    EventBus.getDefault().post(new MarkerMsgBh());
                }
                if (key == AppConfig.CMD_SERVER_4800) {
                    EventBus.getDefault().post(new MarkerMsgBi());
                }
                if (key == AppConfig.CMD_SERVER_4A00) {
                    byte[] p1 = (byte[]) msg1.obj;
                    int code = BaseRequestService.readShort(p1, 10);
                    Logger.debug("BaseRequestService", "changeCDN rescode" + code);
                    if (code == 200) {
                        // The first body int is posted as IntMsgE; other codes post nothing.
                        int cdn_server = BaseRequestService.readInt(p1, BaseRequestService.headerOffset);
                        EventBus.getDefault().post(new IntMsgE(cdn_server));
                    }
                }
                // Gift push. Layout after the header: sender uid, sender nickname, remaining
                // beans, gift id, gift name, then gift count, gift time, happy point, grade and
                // combo count as ints. posNickName is the raw length without the 2-byte prefix, so
                // every later offset adds 2 for it, while posgiftName already includes its prefix.
                if (key == AppConfig.CMD_SERVER_3000) {
                    int sendUid;
                    String sendNickName;
                    int restBean;
                    int giftid;
                    String giftName;
                    int giftnum;
                    int gifttime;
                    int happyPoint;
                    int gradeNum;
                    int comboCount;
                    byte[] p2 = (byte[]) msg1.obj;
                    int code = BaseRequestService.readShort(p2, 10);
                    Logger.debug("BaseRequestService", "present rescode:" + code);
                    if (code == 200) {
                        sendUid = BaseRequestService.readInt(p2, BaseRequestService.headerOffset);
                        sendNickName = service.readString(p2, BaseRequestService.headerOffset + 4);
                        int posNickName = BaseRequestService.readShort(p2, BaseRequestService.headerOffset + 4);
                        restBean = BaseRequestService.readInt(p2, BaseRequestService.headerOffset + 4 + posNickName + 2);
                        // headerOffset + posNickName + 8 + 2 equals the restBean offset plus 4.
                        // Example: a 6-byte nickname puts restBean at headerOffset + 12, the gift
                        // id at + 16 and the gift name at + 20; a 4-byte gift name makes
                        // posgiftName 6, so the gift count is at + 26.
                        giftid = BaseRequestService.readInt(p2, BaseRequestService.headerOffset + posNickName + 8 + 2);
                        giftName = service.readString(p2, BaseRequestService.headerOffset + posNickName + 8 + 4 + 2);
                        int posgiftName = BaseRequestService.readShort(p2, BaseRequestService.headerOffset + posNickName + 8 + 4 + 2) + 2;
                        giftnum = BaseRequestService.readInt(p2, BaseRequestService.headerOffset + posNickName + posgiftName + 8 + 4 + 2);
                        gifttime = BaseRequestService.readInt(p2, BaseRequestService.headerOffset + posNickName + posgiftName + 8 + 4 + 2 + 4);
                        happyPoint = BaseRequestService.readInt(p2, BaseRequestService.headerOffset + posNickName + posgiftName + 8 + 4 + 2 + 8);
                        gradeNum = BaseRequestService.readInt(p2, BaseRequestService.headerOffset + posNickName + posgiftName + 8 + 4 + 2 + 12);
                        comboCount = BaseRequestService.readInt(p2, BaseRequestService.headerOffset + posNickName + posgiftName + 8 + 4 + 2 + 16);
                        Logger.debug("BaseRequestService", "present sendUid:" + sendUid);
                        Logger.debug("BaseRequestService", "present sendNickName:" + sendNickName);
                        Logger.debug("BaseRequestService", "present restBean:" + restBean);
                        Logger.debug("BaseRequestService", "present giftid:" + giftid);
                        Logger.debug("BaseRequestService", "present giftName:" + giftName);
                        Logger.debug("BaseRequestService", "present giftnum:" + giftnum);
                        Logger.debug("BaseRequestService", "present gifttime:" + gifttime);
                        Logger.debug("BaseRequestService", "present happyPoint:" + happyPoint);
                        Logger.debug("BaseRequestService", "present userType:" + happyPoint);
                        Logger.debug("BaseRequestService", "present comboCount:" + comboCount);
                        PresentInfo present = new PresentInfo();
                        present.sendUid = sendUid;
                        present.sendNickName = sendNickName;
                        present.giftId = giftid;
                        present.restBean = restBean;
                        present.giftId = giftid;
                        present.giftNum = giftnum;
                        present.giftTime = gifttime;
                        present.happyPoint = happyPoint;
                        present.gradeNum = gradeNum;
                        present.comboCount = comboCount;
                        // Subscribers get the gift through PresentMsg, and the happy point is sent
                        // separately as IntMsgH.
                        EventBus.getDefault().post(new PresentMsg(sendUid, sendNickName, giftid, giftName, gradeNum, comboCount));
                        EventBus.getDefault().post(new IntMsgH(happyPoint));
                        Logger.debug("BaseRequestService", "present success");
                    } else {
                        Logger.debug("BaseRequestService", "present failed");
                    }
                }
                if (key == AppConfig.CMD_SERVER_2900) {
                    byte[] p3 = (byte[]) msg1.obj;
                    int code = BaseRequestService.readShort(p3, 10);
                    Logger.info("BaseRequestService", "audienceNum recode" + code);
                    if (code == 200) {
                        // The audience count is the first body int and is posted as IntMsgI.
                        int audienceNum = BaseRequestService.readInt(p3, BaseRequestService.headerOffset);
                        Logger.debug("BaseRequestService", "audienceNum:" + audienceNum);
                        EventBus.getDefault().post(new IntMsgI(audienceNum));
                    }
                }
                // Rank list push. Body: a rankType int, a record count short at headerOffset + 4,
                // records from headerOffset + 8, then the user's own rank int after the last
                // record. Each record is a uid int, nickname, icon and score int; offset moves by
                // 8 plus the sizes of both string fields.
                if (key == AppConfig.CMD_SERVER_4D00) {
                    byte[] p4 = (byte[]) msg1.obj;
                    int code = BaseRequestService.readShort(p4, 10);
                    Logger.info("BaseRequestService", "ranklist recode" + code);
                    int offset = 0;
                    if (code == 200) {
                        int rankType = BaseRequestService.readInt(p4, BaseRequestService.headerOffset);
                        // A zero count skips the loop, and the own rank is read right at
                        // headerOffset + 8.
                        int recordCount = BaseRequestService.readShort(p4, BaseRequestService.headerOffset + 4);
                        Logger.info("BaseRequestService", "ranklist size" + recordCount);
                        List<RankItem> list = new ArrayList<>();
                        for (int i = 0; i < recordCount; i++) {
                            int uid = BaseRequestService.readInt(p4, BaseRequestService.headerOffset + 8 + offset);
                            // nickpos and iconpos are string lengths plus the 2-byte prefix.
                            // Example: a first record with a 3-byte nickname and a 5-byte icon
                            // gives nickpos 5 and iconpos 7, so the score is at headerOffset + 24;
                            // offset grows to 20, so the next uid is read at headerOffset + 28.
                            int nickpos = BaseRequestService.readShort(p4, BaseRequestService.headerOffset + 12 + offset) + 2;
                            String nick = service.readString(p4, BaseRequestService.headerOffset + 12 + offset);
                            int iconpos = BaseRequestService.readShort(p4, BaseRequestService.headerOffset + 12 + nickpos + offset) + 2;
                            String icon = service.readString(p4, BaseRequestService.headerOffset + 12 + nickpos + offset);
                            int score = BaseRequestService.readInt(p4, BaseRequestService.headerOffset + 12 + nickpos + iconpos + offset);
                            offset = offset + 8 + nickpos + iconpos;
                            Logger.info("BaseRequestService", "ranklist rankType" + rankType);
                            Logger.info("BaseRequestService", "ranklist uid" + uid);
                            Logger.info("BaseRequestService", "ranklist nick" + nick);
                            Logger.info("BaseRequestService", "ranklist icon" + icon);
                            Logger.info("BaseRequestService", "ranklist score" + score);
                            RankItem item = new RankItem(uid, nick, icon, score);
                            list.add(item);
                        }
                        // After the loop, offset points past the last record, so this reads the
                        // int that follows the records.
                        int self_rank = BaseRequestService.readInt(p4, BaseRequestService.headerOffset + 8 + offset);
                        EventBus.getDefault().post(new RankListMsg(list, rankType, self_rank));
                    }

                }
                // User-info push: uid, nickname, a userType int, icon and a score int, posted as a
                // ForbiddenSpeakMsg. Offsets chain the same way: a 4-byte nickname gives nickpos
                // 6, puts userType at headerOffset + 10 and the icon at + 14.
                if (key == AppConfig.CMD_SERVER_3C00) {
                    byte[] p5 = (byte[]) msg1.obj;
                    int code = BaseRequestService.readShort(p5, 10);
                    if (code == 200) {
                        int uid = BaseRequestService.readInt(p5, BaseRequestService.headerOffset);
                        String nick = service.readString(p5, BaseRequestService.headerOffset + 4);
                        int nickpos = BaseRequestService.readShort(p5, BaseRequestService.headerOffset + 4) + 2;
                        int utype = BaseRequestService.readInt(p5, BaseRequestService.headerOffset + 4 + nickpos);
                        String icon = service.readString(p5, BaseRequestService.headerOffset + 4 + nickpos + 4);
                        int icon_pos = BaseRequestService.readShort(p5, BaseRequestService.headerOffset + 4 + nickpos + 4) + 2;
                        // 4 + 4 covers the uid and userType ints before both string field sizes
                        // are added.
                        int score = BaseRequestService.readInt(p5, BaseRequestService.headerOffset + 4 + 4 + nickpos + icon_pos);
                        ForbiddenSpeakMsg userInfo = new ForbiddenSpeakMsg(uid, nick, utype, icon, score);
                        EventBus.getDefault().post(userInfo);
                    }
                }
                if (key == AppConfig.CMD_SERVER_3A00) {
                    byte[] p5 = (byte[]) msg1.obj;
                    int code = BaseRequestService.readShort(p5, 10);
                    if (code == 200) {
                        int uid = BaseRequestService.readInt(p5, BaseRequestService.headerOffset);
                        String nick = service.readString(p5, BaseRequestService.headerOffset + 4);

                        // 3A00 posts RoomManagerMsg(false) and 3800 posts it with true,
                        // matching the command that ChatService.setSpeakForbidden picks.
                        RoomManagerMsg ba = new RoomManagerMsg(false, uid, nick);
                        EventBus.getDefault().post(ba);
                    }
                }
                if (key == AppConfig.CMD_SERVER_3800) {
                    byte[] p5 = (byte[]) msg1.obj;
                    int code = BaseRequestService.readShort(p5, 10);
                    if (code == 200) {
                        int uid = BaseRequestService.readInt(p5, BaseRequestService.headerOffset);
                        String nick = service.readString(p5, BaseRequestService.headerOffset + 4);

                        RoomManagerMsg ba = new RoomManagerMsg(true, uid, nick);
                        EventBus.getDefault().post(ba);
                    }
                }
                // User status push: a flag int and a forbidden-end time int. The time is formatted
                // by TimeUtils for the event; the flag's first byte from intToBytes is split into
                // bits, and bits 7 to 4 become the four BitFlags fields stored in LiveRoomState.
                if (key == AppConfig.CMD_SERVER_4100) {
                    byte[] p6 = (byte[]) msg1.obj;
                    int code = BaseRequestService.readShort(p6, 10);
                    if (code == 200) {
                        BitFlags bitFlags;
                        int userFlag = BaseRequestService.readInt(p6, BaseRequestService.headerOffset);
                        int forBiddenEndTime = BaseRequestService.readInt(p6, BaseRequestService.headerOffset + 4);
                        Logger.debug("userStatus", "userFlag" + userFlag);
                        Logger.debug("userStatus", "forBiddenEndTime" + forBiddenEndTime);
                        Logger.debug("userStatus","forBiddenEndTime---"+TimeUtils.formatTime((long) forBiddenEndTime));
                        String t = TimeUtils.formatTime((long) forBiddenEndTime);
                        byte[] userFlagArray = BaseRequestService.intToBytes(userFlag);
                        byte[] bit = service.toBitArray(userFlagArray[0]);
                        Logger.debug("userStatus", "userFlag bit" + Arrays.toString(bit));
                        byte onMic = bit[7];
                        byte onPhone = bit[6];
                        byte hongbao = bit[5];
                        byte changeCdn = bit[4];
                        // isForbidden comes from the same bit that is stored as hongbao, bit 5,
                        // and is true only when that bit is 1.
                        boolean isForbidden=hongbao==1;
                        bitFlags =  new BitFlags(onMic, onPhone, hongbao, changeCdn);
                        LiveRoomState.getInstance().setPosition(bitFlags);
                        TextFlagMsg msg = new TextFlagMsg(t,isForbidden);
                        EventBus.getDefault().post(msg);

                    }
                }
                } catch (IndexOutOfBoundsException | NegativeArraySizeException e) {
                    // Logs the key and falls through, so a malformed push still reaches the
                    // callback lookup below.
                    Logger.info("BaseRequestService", "malformed packet " + key);
                }
                // Callbacks are keyed by command, so a packet consumes the one pending callback
                // for its key; removing it after onSuccess means a later packet with that key
                // finds none. The callback gets the raw packet with code 0 and an empty message.
                if (BaseRequestService.callbacks.containsKey(key)) {
                    TcpCallback cb = BaseRequestService.callbacks.get(key);
                    cb.onSuccess(msg1.obj, 0, "");
                    BaseRequestService.callbacks.remove(key);
                }
                break;
            case -1:
                //-1 发送失败，处理回调
                if (BaseRequestService.callbacks.containsKey(haveRes)) {
                    TcpCallback cb = BaseRequestService.callbacks.get(haveRes);
                    Logger.debug("BaseRequestService", "onSendFailed" + (String) msg1.obj);
                    cb.onError(msg1.arg2, (String) msg1.obj);
                }
        }
    }
}
