/*
 * Answers the room commands of the app's chat client over FrameServer framing and keeps every
 * room's state in memory. handle runs each command while holding this server's lock. enter stores
 * a Member as the session's state and adds the session to its room; chat, gift, beans and mute
 * answer 401 until that has happened with a logged-in user. On a second enter or a closed
 * connection, leave saves the seconds watched and sends the new audience count to the room. The
 * clock used for time watched, gift combos and mutes is shifted by passMinutes, while the
 * signature check reads the system clock directly.
 */
package standin;

import com.lanvelor.platform.hgtv.utils.EncodeNatives;

import java.io.DataInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the app's TCP chat server of the live rooms (stubs/, not the app's code), at the
 * address the user server's room lookup gives. A room id is its anchor's uid; accounts are
 * UserStore's, gifts and rooms the API stand-in's. Commands (a reply has the request's id):
 * 0x2002 enter [int uid][int room][int loginFlag][str Blowfish(seconds + token)] → 200 [int
 * audience][int 0][int 0][int seconds watched today][int beans][int bean tier claimed][int anchor's
 * happy points][int 0] (403 bad signature), then 0x2902 [int audience] to the room and 0x4D02 rank
 * lists and 0x4102 [int flags][int mute end] to the newcomer; 0x2302 chat [int uid][str icon][str
 * nick][str text] → to the room [int uid][str icon][str nick][str text][int role 1 anchor, 2 room
 * admin, 3 viewer] (401 guest, 403 muted); 0x3002 gift [int uid][int room][int gift][int count] →
 * to the room [int uid][str nick][int beans left][int gift][str name][int count][int time][int
 * happy points][int group][int combo], then the rank lists (402 too few beans); 0x2F02 bean claim
 * [int uid][int room][int tier 5/15/30/60 minutes] → [int uid][int beans][int seconds watched][int
 * tier][int beans given] (403 not yet); 0x3C02 mute [int uid][str nick][int target][str target
 * nick][int minutes] → the same fields to the room and 0x4102 to the target (403 not the anchor or
 * a room admin); 0x0C04 keep-alive → 200. Rank lists: 0x4D02 [int type 1 all, 2 week][short n]
 * [short 0] n × ([int uid][str nick][str avatar][int score]) [int room]. Flags, in the top byte:
 * 1 anchor, 2 room admin, 4 muted.
 */
final class ChatServerStandIn extends FrameServer {

    static final int CMD_ENTER = 0x2002;
    static final int CMD_CHAT = 0x2302;
    static final int CMD_AUDIENCE = 0x2902;
    static final int CMD_BEANS = 0x2f02;
    static final int CMD_GIFT = 0x3002;
    static final int CMD_MUTE = 0x3c02;
    static final int CMD_USER_FLAGS = 0x4102;
    static final int CMD_RANK = 0x4d02;
    static final int CMD_KEEP_ALIVE = 0x0c04;

    private static final int ROLE_ANCHOR = 1;
    private static final int ROLE_ADMIN = 2;
    private static final int ROLE_VIEWER = 3;
    private static final int FLAG_ANCHOR = 0x01000000;
    private static final int FLAG_ADMIN = 0x02000000;
    private static final int FLAG_MUTED = 0x04000000;
    private static final long STAMP_WINDOW_SECONDS = 300;
    private static final long COMBO_WINDOW_MS = 5000;
    /** Bean tiers (minutes watched) and what each gives. */
    private static final int[][] BEAN_TIERS = {{5, 10}, {15, 20}, {30, 30}, {60, 50}};

    /** One viewer's connection. */
    private static final class Member {
        int uid;
        int room;
        long enteredAt;
    }

    /** What a room's server remembers. */
    private static final class Room {
        final List<Session> members = new ArrayList<Session>();
        final Map<Integer, Integer> allRank = new LinkedHashMap<Integer, Integer>();
        final Map<Integer, Integer> weekRank = new LinkedHashMap<Integer, Integer>();
        final List<Integer> admins = new ArrayList<Integer>();
        final Map<Integer, Long> mutedUntil = new HashMap<Integer, Long>();
        int lastGiftUid;
        int lastGiftId;
        long lastGiftAt;
        int combo;
    }

    private final Map<Integer, Room> rooms = new HashMap<Integer, Room>();
    /** Seconds watched before the current visit and the bean tier claimed, per uid. */
    private final Map<Integer, Long> watchedSeconds = new HashMap<Integer, Long>();
    private final Map<Integer, Integer> claimedTier = new HashMap<Integer, Integer>();
    private long clockAheadMs;

    ChatServerStandIn(int port) throws IOException {
        super("stand-in-chat-server", port);
    }

    synchronized void reset() {
        rooms.clear();
        watchedSeconds.clear();
        claimedTier.clear();
        clockAheadMs = 0;
    }

    /** Moves this server's clock on, as if the minutes had passed; reset() sets it back. */
    synchronized void passMinutes(int minutes) {
        clockAheadMs += minutes * 60_000L;
    }

    private long now() {
        return System.currentTimeMillis() + clockAheadMs;
    }

    @Override
    Reply handle(Session session, int cmd, DataInputStream body) throws IOException {
        synchronized (this) {
            switch (cmd) {
                case CMD_ENTER:
                    return enter(session, body);
                case CMD_CHAT:
                    return chat(session, body);
                case CMD_GIFT:
                    return gift(session, body);
                case CMD_BEANS:
                    return beans(session, body);
                case CMD_MUTE:
                    return mute(session, body);
                case CMD_KEEP_ALIVE:
                    return new Reply(cmd, session.state != null ? 200 : 401);
                default:
                    return new Reply(cmd, 400);
            }
        }
    }

    @Override
    void closed(Session session) {
        synchronized (this) {
            leave(session);
        }
    }

    private Reply enter(Session session, DataInputStream body) throws IOException {
        int uid = body.readInt();
        int roomId = body.readInt();
        int loginFlag = body.readInt();
        String signature = readString(body);
        UserStore.User user = null;
        if (loginFlag == 1) {
            user = UserStore.byUid(uid);
            if (user == null || !signed(user, signature)) {
                return new Reply(CMD_ENTER, 403);
            }
        }
        leave(session);
        session.user = user;
        Member member = new Member();
        member.uid = user == null ? 0 : user.uid;
        member.room = roomId;
        member.enteredAt = now();
        session.state = member;
        Room room = room(roomId);
        room.members.add(session);
        UserStore.User anchor = UserStore.byUid(roomId);
        send(session, new Reply(CMD_ENTER, 200).putInt(room.members.size()).putInt(0).putInt(0)
                .putInt((int) watched(member)).putInt(user == null ? 0 : user.hahadou)
                .putInt(tier(member.uid)).putInt(anchor == null ? 0 : anchor.xiaodian).putInt(0));
        broadcast(room, new Reply(CMD_AUDIENCE, 200).putInt(room.members.size()));
        send(session, rank(roomId, room.allRank, 1));
        send(session, rank(roomId, room.weekRank, 2));
        if (user != null) {
            send(session, flags(room, roomId, user.uid));
        }
        return null;
    }

    private Reply chat(Session session, DataInputStream body) throws IOException {
        Member member = (Member) session.state;
        if (member == null || session.user == null) {
            return new Reply(CMD_CHAT, 401);
        }
        body.readInt();
        String icon = readString(body);
        String nick = readString(body);
        String text = readString(body);
        Room room = room(member.room);
        if (mutedUntil(room, member.uid) > 0) {
            return new Reply(CMD_CHAT, 403);
        }
        if (nick.isEmpty()) {
            nick = session.user.nickname;
        }
        broadcast(room, new Reply(CMD_CHAT, 200).putInt(member.uid).putString(icon).putString(nick).putString(text)
                .putInt(role(room, member.room, member.uid)));
        return null;
    }

    private Reply gift(Session session, DataInputStream body) throws IOException {
        Member member = (Member) session.state;
        if (member == null || session.user == null) {
            return new Reply(CMD_GIFT, 401);
        }
        body.readInt();
        body.readInt();
        int giftId = body.readInt();
        int count = body.readInt();
        int group = 1;
        ApiServer.Gift gift = ApiServer.gift(giftId);
        UserStore.User user = UserStore.byUid(member.uid);
        if (gift == null || count <= 0 || user == null) {
            return new Reply(CMD_GIFT, 400);
        }
        int cost = gift.needbeans * count;
        UserStore.User anchor = UserStore.byUid(member.room);
        int happyPoints;
        synchronized (UserStore.class) {
            if (user.hahadou < cost) {
                return new Reply(CMD_GIFT, 402);
            }
            user.hahadou -= cost;
            if (anchor != null) {
                anchor.xiaodian += cost;
            }
            happyPoints = anchor == null ? 0 : anchor.xiaodian;
        }
        Room room = room(member.room);
        long now = now();
        if (room.lastGiftUid == member.uid && room.lastGiftId == giftId && now - room.lastGiftAt < COMBO_WINDOW_MS) {
            room.combo += count;
        } else {
            room.combo = count;
        }
        room.lastGiftUid = member.uid;
        room.lastGiftId = giftId;
        room.lastGiftAt = now;
        room.allRank.merge(member.uid, cost, Integer::sum);
        room.weekRank.merge(member.uid, cost, Integer::sum);
        broadcast(room, new Reply(CMD_GIFT, 200).putInt(member.uid).putString(user.nickname).putInt(user.hahadou)
                .putInt(giftId).putString(gift.gift_name).putInt(count).putInt((int) (now / 1000)).putInt(happyPoints)
                .putInt(group).putInt(room.combo));
        broadcast(room, rank(member.room, room.allRank, 1));
        broadcast(room, rank(member.room, room.weekRank, 2));
        return null;
    }

    private Reply beans(Session session, DataInputStream body) throws IOException {
        Member member = (Member) session.state;
        if (member == null || session.user == null) {
            return new Reply(CMD_BEANS, 401);
        }
        body.readInt();
        body.readInt();
        int wanted = body.readInt();
        long seconds = watched(member);
        int give = 0;
        for (int[] tier : BEAN_TIERS) {
            if (tier[0] == wanted && tier[0] > tier(member.uid) && seconds >= tier[0] * 60L) {
                give = tier[1];
            }
        }
        if (give == 0) {
            return new Reply(CMD_BEANS, 403);
        }
        claimedTier.put(member.uid, wanted);
        UserStore.User user = UserStore.byUid(member.uid);
        int beans;
        synchronized (UserStore.class) {
            user.hahadou += give;
            beans = user.hahadou;
        }
        return new Reply(CMD_BEANS, 200).putInt(member.uid).putInt(beans).putInt((int) seconds).putInt(wanted)
                .putInt(give);
    }

    private Reply mute(Session session, DataInputStream body) throws IOException {
        Member member = (Member) session.state;
        if (member == null || session.user == null) {
            return new Reply(CMD_MUTE, 401);
        }
        body.readInt();
        String operatorNick = readString(body);
        int target = body.readInt();
        String targetNick = readString(body);
        int minutes = body.readInt();
        Room room = room(member.room);
        int role = role(room, member.room, member.uid);
        if (role == ROLE_VIEWER || target == member.room || minutes <= 0) {
            return new Reply(CMD_MUTE, 403);
        }
        room.mutedUntil.put(target, now() + minutes * 60_000L);
        broadcast(room, new Reply(CMD_MUTE, 200).putInt(member.uid).putString(operatorNick).putInt(target)
                .putString(targetNick).putInt(minutes));
        for (Session s : new ArrayList<Session>(room.members)) {
            if (((Member) s.state).uid == target) {
                sendQuietly(s, flags(room, member.room, target));
            }
        }
        return null;
    }

    private void leave(Session session) {
        Member member = (Member) session.state;
        if (member == null) {
            return;
        }
        session.state = null;
        if (member.uid != 0) {
            watchedSeconds.put(member.uid, watched(member));
        }
        Room room = room(member.room);
        room.members.remove(session);
        try {
            broadcast(room, new Reply(CMD_AUDIENCE, 200).putInt(room.members.size()));
        } catch (IOException e) {
            // nothing to tell
        }
    }

    private Room room(int id) {
        Room room = rooms.get(id);
        if (room == null) {
            room = new Room();
            rooms.put(id, room);
        }
        return room;
    }

    /** Seconds the user has watched today, this visit included. */
    private long watched(Member member) {
        Long before = member.uid == 0 ? null : watchedSeconds.get(member.uid);
        return (before == null ? 0 : before) + (now() - member.enteredAt) / 1000;
    }

    private int tier(int uid) {
        Integer t = claimedTier.get(uid);
        return t == null ? 0 : t;
    }

    private long mutedUntil(Room room, int uid) {
        Long until = room.mutedUntil.get(uid);
        return until == null || until < now() ? 0 : until;
    }

    private int role(Room room, int roomId, int uid) {
        UserStore.User user = UserStore.byUid(uid);
        if (uid == roomId) {
            return ROLE_ANCHOR;
        }
        return room.admins.contains(uid) || (user != null && user.admin) ? ROLE_ADMIN : ROLE_VIEWER;
    }

    private Reply flags(Room room, int roomId, int uid) throws IOException {
        int role = role(room, roomId, uid);
        long until = mutedUntil(room, uid);
        int flags = (role == ROLE_ANCHOR ? FLAG_ANCHOR : 0) | (role == ROLE_ADMIN ? FLAG_ADMIN : 0)
                | (until > 0 ? FLAG_MUTED : 0);
        return new Reply(CMD_USER_FLAGS, 200).putInt(flags).putInt((int) (until / 1000));
    }

    private Reply rank(int roomId, Map<Integer, Integer> scores, int type) throws IOException {
        List<Map.Entry<Integer, Integer>> entries = new ArrayList<Map.Entry<Integer, Integer>>(scores.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        Reply reply = new Reply(CMD_RANK, 200).putInt(type).putShort(entries.size()).putShort(0);
        for (Map.Entry<Integer, Integer> e : entries) {
            UserStore.User u = UserStore.byUid(e.getKey());
            reply.putInt(e.getKey()).putString(u == null ? "" : u.nickname)
                    .putString(u == null || u.avatar_url == null ? "" : u.avatar_url).putInt(e.getValue());
        }
        return reply.putInt(roomId);
    }

    private static boolean signed(UserStore.User user, String signature) {
        String plain;
        try {
            plain = EncodeNatives.blowFishDecrypt(signature);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
        String token = user.token;
        if (token == null || token.isEmpty() || !plain.endsWith(token)) {
            return false;
        }
        try {
            long stamp = Long.parseLong(plain.substring(0, plain.length() - token.length()));
            return Math.abs(System.currentTimeMillis() / 1000 - stamp) <= STAMP_WINDOW_SECONDS;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static void broadcast(Room room, Reply reply) throws IOException {
        for (Session s : new ArrayList<Session>(room.members)) {
            sendQuietly(s, reply);
        }
    }

    private static void sendQuietly(Session session, Reply reply) throws IOException {
        try {
            send(session, reply);
        } catch (IOException e) {
            // that viewer has gone; closed() removes it
        }
    }
}
