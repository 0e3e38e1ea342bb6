package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in: the accounts the app's servers share (the HTTP API stand-in ApiServer and the TCP
 * login stand-in), seeded from stubs/data/users.json. One in-memory list per JVM class loader;
 * register, password changes and new tokens change it until the next reset().
 * A user's room id equals its uid (the app asks for "my videos" with its uid as room_id).
 */
public final class UserStore {

    /** One account. password is only in the seed file; pwd is the md5 hex the app sends. */
    public static class User {
        public int uid;
        public String account;
        public String password;
        public String pwd;
        public String nickname;
        public String avatar_url;
        public int sex;
        public String token;
        public int hahadou;
        public int xiaodian;
        public String openid;
        public boolean admin;
        /** Anchor application: 1 none, 2 in review, 3 approved, 4 rejected. */
        public int anchor_state = 1;
    }

    private static List<User> users = new ArrayList<User>();

    static {
        reset();
    }

    private UserStore() {
    }

    /** The folder with the seed files: -Dstubs.data, else stubs/data under the working folder. */
    public static File dataDir() {
        return new File(System.getProperty("stubs.data", "stubs/data"));
    }

    /** Drops every change and reloads users.json. */
    public static synchronized void reset() {
        try (Reader r = new InputStreamReader(Files.newInputStream(new File(dataDir(), "users.json").toPath()),
                StandardCharsets.UTF_8)) {
            users = new Gson().fromJson(r, new TypeToken<List<User>>() { }.getType());
        } catch (Exception e) {
            throw new IllegalStateException("stubs/data/users.json: " + e, e);
        }
        for (User u : users) {
            if (u.pwd == null) {
                u.pwd = md5(u.password);
            }
        }
    }

    public static synchronized User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public static synchronized User byAccount(String account) {
        for (User u : users) {
            if (u.account != null && u.account.equals(account)) {
                return u;
            }
        }
        return null;
    }

    public static synchronized User byUid(int uid) {
        for (User u : users) {
            if (u.uid == uid) {
                return u;
            }
        }
        return null;
    }

    public static synchronized User byOpenid(String openid) {
        for (User u : users) {
            if (openid != null && openid.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    /** True when given is the account's password, plain or as its md5 hex. */
    public static synchronized boolean checkPassword(User u, String given) {
        return u != null && given != null && (given.equalsIgnoreCase(u.pwd) || md5(given).equals(u.pwd));
    }

    /** Adds an account with the next uid and a fresh token. */
    public static synchronized User register(String account, String pwdMd5, String nickname) {
        User u = new User();
        int uid = 10000;
        for (User o : users) {
            uid = Math.max(uid, o.uid);
        }
        u.uid = uid + 1;
        u.account = account;
        u.pwd = pwdMd5.toLowerCase();
        u.nickname = nickname;
        u.avatar_url = "";
        u.token = newToken();
        users.add(u);
        return u;
    }

    /** A new random token (e.g. for a log-in). */
    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
