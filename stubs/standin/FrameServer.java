package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN server base for the app's binary TCP protocol (stubs/, not the app's code): listens on
 * this machine's loopback, one thread per connection, reads frames ([int length][int command]
 * [short version][short code][fields], big-endian; strings with a 2-byte length) and writes the
 * reply that handle() builds from the request.
 */
abstract class FrameServer {

    /** Per-connection state: the user logged in on it, if any; a subclass may keep its own state. */
    static final class Session {
        UserStore.User user;
        Object state;
        OutputStream out;
    }

    private final ServerSocket server;

    FrameServer(String name, int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, name);
        t.setDaemon(true);
        t.start();
    }

    /** The reply to one request, or null for none. */
    abstract Reply handle(Session session, int cmd, DataInputStream body) throws IOException;

    /** Called once a connection has ended. */
    void closed(Session session) {
    }

    /** Writes a frame to a connection; replies and pushes from other connections may interleave. */
    static void send(Session session, Reply reply) throws IOException {
        synchronized (session) {
            session.out.write(reply.toBytes());
            session.out.flush();
        }
    }

    void close() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "stand-in-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        Session session = new Session();
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            session.out = socket.getOutputStream();
            while (true) {
                int length = in.readInt();
                int cmd = in.readInt();
                in.readShort();
                in.readShort();
                byte[] body = new byte[length - 12];
                in.readFully(body);
                Reply reply = handle(session, cmd, new DataInputStream(new ByteArrayInputStream(body)));
                if (reply != null) {
                    send(session, reply);
                }
            }
        } catch (IOException e) {
            // connection closed
        }
        closed(session);
    }

    static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readUnsignedShort()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    /** A reply frame: command id, result code, then fields. */
    static final class Reply {
        private final int cmd;
        private final int code;
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();
        private final DataOutputStream out = new DataOutputStream(body);

        Reply(int cmd, int code) {
            this.cmd = cmd;
            this.code = code;
        }

        Reply putInt(int v) throws IOException {
            out.writeInt(v);
            return this;
        }

        Reply putShort(int v) throws IOException {
            out.writeShort(v);
            return this;
        }

        Reply putString(String v) throws IOException {
            byte[] b = v.getBytes(StandardCharsets.UTF_8);
            out.writeShort(b.length);
            out.write(b);
            return this;
        }

        byte[] toBytes() throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            DataOutputStream f = new DataOutputStream(frame);
            f.writeInt(12 + body.size());
            f.writeInt(cmd);
            f.writeShort(1);
            f.writeShort(code);
            body.writeTo(f);
            return frame.toByteArray();
        }
    }
}
