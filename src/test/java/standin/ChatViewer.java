/*
 * Opens a socket to the chat server on AppConfig.currentHost and speaks its framing. Every frame
 * starts with a 4-byte length that counts itself, then a 4-byte command id, and outgoing frames
 * add two shorts before the body. The constructor sends the enter frame and blocks for its reply,
 * so say, gift, mute and receives run only on an entered connection. read throws away frames of
 * other commands, so waiting for one command drops whatever else arrives meanwhile. The 5 s socket
 * timeout bounds every wait.
 */
package standin;

import com.lanvelor.platform.hgtv.utils.EncodeUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import tutu.AppConfig;

/** For tests: another viewer of a live room on its own connection to the stand-in chat server. */
public final class ChatViewer implements AutoCloseable {
    private final Socket socket;
    private final UserStore.User user;

    /** Enters the room as the user (signed with the user's token), or fails. */
    public ChatViewer(UserStore.User user, int room) throws IOException {
        this.user = user;
        socket = new Socket(AppConfig.currentHost, StandInServers.CHAT_SERVER_PORT);
        // A read that blocks over 5 s throws SocketTimeoutException, so a missing reply fails the
        // test instead of hanging it.
        socket.setSoTimeout(5000);
        send(0x2002, out -> {
            out.writeInt(user.uid);
            out.writeInt(room);
            out.writeInt(1);
            // The last field is the current time in seconds followed by the user's token, passed
            // through EncodeUtils.blowFishEncrypt and sent as a length-prefixed string.
            writeString(out, EncodeUtils.blowFishEncrypt(System.currentTimeMillis() / 1000 + user.token));
        });
        // The reply starts with its 4-byte command id, so fewer than 8 bytes means no field
        // follows it; that counts as being refused.
        if (read(0x2002).length < 8) {
            throw new IOException("not entered");
        }
    }

    public void say(String text) throws IOException {
        send(0x2302, out -> {
            out.writeInt(user.uid);
            writeString(out, "");
            writeString(out, user.nickname);
            writeString(out, text);
        });
    }

    /** Sends count of the gift in the room, as the app sends a gift. */
    public void gift(int room, int giftId, int count) throws IOException {
        send(0x3002, out -> {
            out.writeInt(user.uid);
            out.writeInt(room);
            out.writeInt(giftId);
            out.writeInt(count);
        });
    }

    public void mute(int uid, String nick, int minutes) throws IOException {
        send(0x3c02, out -> {
            out.writeInt(user.uid);
            writeString(out, user.nickname);
            out.writeInt(uid);
            writeString(out, nick);
            out.writeInt(minutes);
        });
    }

    /** Waits (5 s at most per frame) for a frame of the command whose bytes hold the text. */
    public boolean receives(int cmd, String text) throws IOException {
        // Each pass reads the next frame of cmd and looks for text in its bytes decoded as UTF-8;
        // a timeout or a closed stream ends the wait with an IOException, so the method returns
        // true or throws, never false.
        while (!new String(read(cmd), StandardCharsets.UTF_8).contains(text)) {
            continue;
        }
        return true;
    }

    /** The next frame of the command, from its command id on. */
    private byte[] read(int cmd) throws IOException {
        // DataInputStream holds no buffer of its own, so a new wrapper on each call loses no bytes
        // between calls.
        DataInputStream in = new DataInputStream(socket.getInputStream());
        while (true) {
            // The length includes its own 4 bytes; a length of 20 leaves 16 bytes to read, the
            // command id first.
            byte[] rest = new byte[in.readInt() - 4];
            in.readFully(rest);
            // The first four bytes are the command id as a big-endian int.
            if (((rest[0] & 0xff) << 24 | (rest[1] & 0xff) << 16 | (rest[2] & 0xff) << 8 | (rest[3] & 0xff)) == cmd) {
                return rest;
            }
        }
    }

    private interface Body {
        void write(DataOutputStream out) throws IOException;
    }

    private void send(int cmd, Body body) throws IOException {
        ByteArrayOutputStream fields = new ByteArrayOutputStream();
        // The body is built in memory first, so its size is known before the header is written.
        body.write(new DataOutputStream(fields));
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        // 12 is the header: 4 for the length, 4 for the command and 2 for each short. A 10-byte
        // body gives a length field of 22.
        out.writeInt(12 + fields.size());
        out.writeInt(cmd);
        out.writeShort(1);
        out.writeShort(0);
        fields.writeTo(out);
        out.flush();
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        // Strings are a 2-byte count of UTF-8 bytes, not characters, then the bytes; writeShort
        // keeps only the low 16 bits of that count.
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeShort(b.length);
        out.write(b);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
