package standin;

import com.lanvelor.platform.hgtv.utils.EncodeNatives;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * STAND-IN for the app's TCP user server (stubs/, not the app's code), at the address the load
 * balancer stand-in gives; its accounts are UserStore's. Commands (request → reply id):
 * 0x0204 device heartbeat (200 when the connection is logged in, else 401); 0x1304 the RSA public
 * key for the account login (base64 X.509; the key pair is made at start); 0x2304 account login
 * [str RSA(password)][str account][byte 0] (a third-party [short 1][str account][byte 3] has no
 * password and gets 403) and 0x3B04 token login [str account][str Blowfish(seconds + token)] →
 * 0x2404 [int res 0][int uid][str token][str nickname][str avatar], or 404 (no such user), 403
 * (wrong password or token), 414 (stamp more than 5 minutes off); 0xCE04 room lookup [int roomId]
 * → 0xCF04 [str host][short count][short ports] of the chat server, or 404 when no anchor has
 * that room (a room id is its anchor's uid).
 */
final class UserServerStandIn extends FrameServer {

    static final int CMD_DEVICE_LOGIN = 0x0204;
    static final int CMD_USER_RECORD = 0x1304;
    static final int CMD_ACCOUNT_LOGIN = 0x2304;
    static final int CMD_LOGIN_RESULT = 0x2404;
    static final int CMD_TOKEN_LOGIN = 0x3b04;
    static final int CMD_USER_INFO = 0xce04;
    static final int CMD_USER_INFO_RESULT = 0xcf04;

    private static final long STAMP_WINDOW_SECONDS = 300;
    private static final int ANCHOR_APPROVED = 3;

    private final String chatHost;
    private final int chatPort;
    private final KeyPair rsa;

    UserServerStandIn(int port, String chatHost, int chatPort) throws IOException, GeneralSecurityException {
        super("stand-in-user-server", port);
        this.chatHost = chatHost;
        this.chatPort = chatPort;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        rsa = generator.generateKeyPair();
    }

    @Override
    Reply handle(Session session, int cmd, DataInputStream body) throws IOException {
        switch (cmd) {
            case CMD_DEVICE_LOGIN:
                return new Reply(cmd, session.user != null ? 200 : 401);
            case CMD_USER_RECORD:
                return new Reply(cmd, 200)
                        .putString(Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()));
            case CMD_ACCOUNT_LOGIN:
                return accountLogin(session, body);
            case CMD_TOKEN_LOGIN:
                return tokenLogin(session, body);
            case CMD_USER_INFO:
                UserStore.User anchor = UserStore.byUid(body.readInt());
                if (anchor == null || anchor.anchor_state != ANCHOR_APPROVED) {
                    return new Reply(CMD_USER_INFO_RESULT, 404);
                }
                return new Reply(CMD_USER_INFO_RESULT, 200).putString(chatHost).putShort(1).putShort(chatPort);
            default:
                return new Reply(cmd, 400);
        }
    }

    private Reply accountLogin(Session session, DataInputStream body) throws IOException {
        body.mark(Integer.MAX_VALUE);
        byte[] rest = new byte[body.available()];
        body.readFully(rest);
        body.reset();
        if (rest.length == 0 || rest[rest.length - 1] == 3) {
            return new Reply(CMD_LOGIN_RESULT, 403);
        }
        String password;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            password = new String(cipher.doFinal(Base64.getDecoder().decode(readString(body))),
                    StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return new Reply(CMD_LOGIN_RESULT, 403);
        }
        UserStore.User user = UserStore.byAccount(readString(body));
        if (user == null) {
            return new Reply(CMD_LOGIN_RESULT, 404);
        }
        if (!UserStore.checkPassword(user, password)) {
            return new Reply(CMD_LOGIN_RESULT, 403);
        }
        synchronized (UserStore.class) {
            if (user.token == null || user.token.isEmpty()) {
                user.token = UserStore.newToken();
            }
        }
        return loggedIn(session, user);
    }

    private Reply tokenLogin(Session session, DataInputStream body) throws IOException {
        if (body.available() == 0) {
            return new Reply(CMD_LOGIN_RESULT, 403);
        }
        UserStore.User user = UserStore.byAccount(readString(body));
        String signed = readString(body);
        if (user == null) {
            return new Reply(CMD_LOGIN_RESULT, 404);
        }
        String plain;
        try {
            plain = EncodeNatives.blowFishDecrypt(signed);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return new Reply(CMD_LOGIN_RESULT, 403);
        }
        String token = user.token;
        if (token == null || token.isEmpty() || !plain.endsWith(token)) {
            return new Reply(CMD_LOGIN_RESULT, 403);
        }
        long stamp;
        try {
            stamp = Long.parseLong(plain.substring(0, plain.length() - token.length()));
        } catch (NumberFormatException e) {
            return new Reply(CMD_LOGIN_RESULT, 403);
        }
        if (Math.abs(System.currentTimeMillis() / 1000 - stamp) > STAMP_WINDOW_SECONDS) {
            return new Reply(CMD_LOGIN_RESULT, 414);
        }
        return loggedIn(session, user);
    }

    private Reply loggedIn(Session session, UserStore.User user) throws IOException {
        session.user = user;
        return new Reply(CMD_LOGIN_RESULT, 200).putInt(0).putInt(user.uid)
                .putString(user.token).putString(user.nickname)
                .putString(user.avatar_url == null ? "" : user.avatar_url);
    }
}
