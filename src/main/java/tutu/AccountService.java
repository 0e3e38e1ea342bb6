/*
 * Builds and sends the account-related requests (device login, account login, token login, user
 * info and user record) to the host and first port stored in HGApplicaiton.getUserInfo(). Each
 * request starts from buildHeartbeat with a command code, and its fields are appended through
 * concatBytes. Login replies go through LoginCallback, and the other replies go through their own
 * handler objects. parseUserGroup and parseUserItems read length-prefixed binary records from a
 * reply buffer, and fits guards every read.
 */
package tutu;

import android.content.Context;

import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.tcp.result.UserGroup;
import com.lanvelor.platform.hgtv.tcp.result.UserItem;
import com.lanvelor.platform.hgtv.utils.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class AccountService extends BaseRequestService {
    Context context2;
    /**
     * Singleton shared by all callers; it is set on the first getInstance call and never cleared
     * in this class.
     */
    static AccountService instance;

    private AccountService(Context context) {
        super(context, "AccountService");
        context2 = context;
    }

    /**
     * Builds the instance only on the first call. Later calls return it and ignore their context,
     * so context2 and the base service keep the first context passed in.
     */
    public static AccountService getInstance(Context context) {
        if (instance == null) {
            instance = new AccountService(context);
        }

        return instance;
    }

    /**
     * Sends only the header for CMD_DEVICE_LOGIN. Unlike the account and token logins, the
     * caller's callback gets the reply directly, without LoginCallback.
     */
    public void loginWithDevice(TcpCallback callback) {
        byte[] sendContent = buildHeartbeat(AppConfig.CMD_DEVICE_LOGIN);
        sendRequest(callback, sendContent, AppConfig.CMD_DEVICE_LOGIN, HGApplicaiton.getUserInfo().host, HGApplicaiton.getUserInfo().ports[0]);
    }

    /**
     * An empty password selects the third-party form: a short 1, the length-prefixed account, then
     * byte 3. Otherwise the length-prefixed password comes before the length-prefixed account,
     * followed by byte 0.
     */
    public void loginByAccount(String account, String passwd, TcpCallback callback) {
        byte[] sendContent = buildHeartbeat(AppConfig.CMD_ACCOUNT_LOGIN);

        if (AppUtils2.isEmpty(passwd)) {
            Logger.debug("BaseRequestService", "第三方账户登录 account=" + account);
            sendContent = concatBytes(concatBytes(concatBytes(sendContent, shortToBytes((short) 1)), encodeStringShortLength(account)), byteToArray((byte) 3));
            Logger.debug("BaseRequestService", "addType=3");
        } else {
            Logger.debug("BaseRequestService", "用户名登录 account=" + account);
            sendContent = concatBytes(concatBytes(sendContent, encodeStringShortLength(passwd)), encodeStringShortLength(account));
            sendContent = concatBytes(sendContent, byteToArray((byte) 0));
            Logger.debug("BaseRequestService", "addType=1");
        }

        // LoginCallback parses the reply and gives the caller either a LoginTcpResult or an error
        // code.
        sendRequest(new LoginCallback(this, callback), sendContent, AppConfig.CMD_LOGIN_RESULT, HGApplicaiton.getUserInfo().host, HGApplicaiton.getUserInfo().ports[0]);
    }

    public void loginByToken(String account, String token, TcpCallback callback) {
        byte[] sendContent = buildHeartbeat(AppConfig.CMD_TOKEN_LOGIN);

        // With an empty token, neither the account nor the token is appended, so only the bare
        // header is sent.
        if (!AppUtils2.isEmpty(token)) {
            byte[] temp = concatBytes(sendContent, encodeStringShortLength(account));
            sendContent = concatBytes(temp, encodeStringShortLength(token));
            Logger.debug("BaseRequestService", "addType=1");
        }

        Logger.debug("BaseRequestService", HGApplicaiton.getUserInfo().host + " " + (int) HGApplicaiton.getUserInfo().ports[0]);
        sendRequest(new LoginCallback(this, callback), sendContent, AppConfig.CMD_LOGIN_RESULT, HGApplicaiton.getUserInfo().host,  HGApplicaiton.getUserInfo().ports[0]);
    }

    /**
     * Appends accountId as a four-byte integer; RoomAddressHandler receives the reply and then
     * passes on to the caller's callback.
     */
    public void fetchUserInfo(int accountId, TcpCallback callback) {
        byte[] sendContent = buildHeartbeat(AppConfig.CMD_USER_INFO);
        sendContent = concatBytes(sendContent, intToBytes(accountId));
        sendRequest(new RoomAddressHandler(this, callback), sendContent, AppConfig.CMD_USER_INFO_RESULT, HGApplicaiton.getUserInfo().host,  HGApplicaiton.getUserInfo().ports[0]);
    }

    /**
     * The body is the length-prefixed pString followed by vid as an integer; PublicKeyHandler
     * receives the reply.
     */
    public void fetchUserRecord(String pString, int vid, TcpCallback callback) {
        byte[] sendContent = buildHeartbeat(AppConfig.CMD_USER_RECORD);
        sendContent = concatBytes(concatBytes(sendContent, encodeStringShortLength(pString)), intToBytes(vid));
        sendRequest(new PublicKeyHandler(this, callback), sendContent, AppConfig.CMD_USER_RECORD, HGApplicaiton.getUserInfo().host,  HGApplicaiton.getUserInfo().ports[0]);
    }

    /**
     * Group layout at offset: int id, then the name with a two-byte length, then lastTime with a
     * two-byte length, then an item block handled by parseUserItems. It returns the number of
     * bytes consumed, and adds a group only when its header is complete.
     */
    private int parseUserGroup(byte[] data, int offset, List<UserGroup> groups, int type) {
        if (!fits(data, offset, 4 + 2)) {
            // On truncation it returns the bytes left from offset, never a negative number, and
            // adds nothing to groups.
            return Math.max(0, data.length - offset);
        }
        int groupId = readInt(data, offset);
        int dataLen = readShort(data, offset + 4);
        // Covers the name bytes plus the two-byte length prefix of lastTime that follows them.
        if (!fits(data, offset + 4 + 2, dataLen + 2)) {
            return Math.max(0, data.length - offset);
        }
        String groupName = readString(data, offset + 4);

        int bLen = readShort(data, offset + 4 + dataLen + 2);
        // Covers lastTime plus the four-byte item count, so parseUserItems can read the count
        // without its own check.
        if (!fits(data, offset + 4 + dataLen + 2 + 2, bLen + 4)) {
            return Math.max(0, data.length - offset);
        }
        String lastTime = readString(data, offset + 4 + dataLen + 2);

        ArrayList<UserItem> items = new ArrayList<UserItem>();
        int size = this.parseUserItems(data, offset + 4 + dataLen + 2 + bLen + 2, items, type);

        UserGroup group = new UserGroup();
        group.id = String.valueOf(groupId);
        group.name = groupName;
        group.lastTime = lastTime;
        group.items = items;

        groups.add(group);

        // Example: a 2-byte name, a 5-byte lastTime and no items give 4+2+2+5+2+4+0 = 19 bytes.
        return 4 + dataLen + 2 + bLen + 2 + 4 + size;
    }

    /**
     * Reads a four-byte count at offset, then up to count items. Each item is int id, four
     * length-prefixed strings (nickName, headPic, extra, gameName) and int playState. It returns
     * the bytes used by complete items, not counting the count field.
     */
    private int parseUserItems(byte[] data, int offset, List<UserItem> items, int type) {
        int count = readInt(data, offset);
        int size = 0;
        int index = 0;

        // A zero or negative count skips the loop, and the method returns 0.
        while(index < count) {
            // offset stays four bytes behind the current item (the width of the count field), so
            // each item starts at offset + 4.
            if (!fits(data, offset + 4, 4 + 2)) {
                // Stops at the first truncated item. Items already read stay in the list, and size
                // counts only those items.
                break;
            }
            int itemId = readInt(data, offset + 4);
            int aLen = readShort(data, offset + 4 + 4);
            if (!fits(data, offset + 4 + 4 + 2, aLen + 2)) {
                break;
            }
            String nickName = readString(data, offset + 4 + 4);

            int bLen = readShort(data, offset + 4 + 4 + aLen + 2);
            if (!fits(data, offset + 4 + 4 + aLen + 2 + 2, bLen + 2)) {
                break;
            }
            String headPic = readString(data, offset + 4 + 4 + aLen + 2);

            int cLen = readShort(data, offset + 4 + 4 + aLen + bLen + 2 + 2);
            if (!fits(data, offset + 4 + 4 + aLen + bLen + 2 + 2 + 2, cLen + 2)) {
                break;
            }
            String extra = readString(data, offset + 4 + 4 + aLen + bLen + 2 + 2);

            int eLen = readShort(data, offset + 4 + 4 + aLen + bLen + cLen + 2 + 2 + 2);
            if (!fits(data, offset + 4 + 4 + aLen + bLen + cLen + 2 + 2 + 2 + 2, eLen + 4)) {
                break;
            }
            String gameName = readString(data, offset + 4 + 4 + aLen + bLen + cLen + 2 + 2 + 2);
            int playState = readInt(data, offset + 4 + 4 + aLen + bLen + cLen + eLen + 2 + 2 + 2 + 2);

            UserItem item = new UserItem();
            item.id = String.valueOf(itemId);
            item.nickName = nickName;
            item.headPic = headPic;
            item.extra = extra;
            item.gameName = gameName;
            item.playState = playState;
            items.add(item);

            // Each item takes 16 fixed bytes plus its string lengths. For example, lengths 3, 0, 0
            // and 2 give 16 + 5 = 21 bytes.
            int temp = 4 + aLen + bLen + cLen + eLen;
            temp += 4;

            temp += 8;
            offset += temp;
            size += temp;
            ++index;
        }

        return size;
    }

    private static boolean fits(byte[] data, int offset, int length) {
        // Widening to long keeps offset + length from wrapping around. Null data, a negative
        // offset or a negative length fail the check.
        return data != null && offset >= 0 && length >= 0 && (long) offset + length <= data.length;
    }
}
