/*
 * Process-wide room and user state kept in one lazily created instance. It holds the room id, name
 * and paging, the gift list, user profile strings, balance and score, and mic, volume and
 * visibility flags. Callers such as CommonAction reach it through getInstance, so every screen
 * sees the same values until a setter or clearUserInfo changes them. The two static counters,
 * networkMode and pendingCount, belong to the class rather than the instance.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.RoomInfoBean;
import com.lanvelor.platform.hgtv.tcp.result.MessageResult;

import java.util.List;

/**
 * 房间状态
 */
public class LiveRoomState {

    /**
     * Null until setRoomId is called. CommonAction parses it with Integer.valueOf, so it must hold
     * a decimal number before a gift is sent.
     */
    private String roomId;

    /**
     * These profile strings start empty rather than null, and clearUserInfo sets them back to
     * empty, so their getters return null only after a setter has stored null.
     */
    private String nickname = "";
    private String avatar = "";
    private String userName = "";
    private String signature = "";
    private int userLevel;
    private int rank;

    private int balance = 0;
    private int score = 0;

    private int index = 0;

    /**
     * Paging starts at 1, not 0.
     */
    private int page=1;

    private boolean loading = false;

    /**
     * Starts true, so the room counts as connected until setConnected(false) is called.
     */
    private boolean connected = true;


    public boolean isMicOn() {
        return micOn;
    }

    public void setMicOn(boolean micOn) {
        this.micOn = micOn;
    }

    /**
     * Creates an all-zero BitFlags on first read, so this never returns null; after
     * setPosition(null), the next read installs a fresh zero value.
     */
    public BitFlags getPosition() {
        if(position == null) {
            position = new BitFlags(0,0,0,0);
        }
        return position;
    }

    public void setPosition(BitFlags position) {
        this.position = position;
    }

    private boolean micOn = false;
    private BitFlags position = null;
    private boolean enabled = true;
    private boolean visible = true;

    private int volume = 0;
    private boolean muted = false;

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int count = 0;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public List<RoomInfoBean.DataEntity.GiftListEntity> giftList;
    private String roomName;
    private int totalPages;

    public List<RoomInfoBean.DataEntity.GiftListEntity> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<RoomInfoBean.DataEntity.GiftListEntity> giftList) {
        this.giftList = giftList;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public static int networkMode = 0;

    private static LiveRoomState instance = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards, since the
     * field is assigned only here.
     */
    public static LiveRoomState getInstance() {
        if (instance == null) {
            instance = new LiveRoomState();
        }
        return instance;
    }

    private List<MessageResult> messages;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Resets only the four profile strings and the balance; score, level, rank, room fields, flags
     * and the gift list are kept.
     */
    public void clearUserInfo() {
        nickname = "";
        avatar = "";
        userName = "";
        signature = "";
        balance = 0;
    }

    /**
     * Static counter starting at 0, kept on the class and not reset by clearUserInfo.
     */
    public static int pendingCount = 0;
}
