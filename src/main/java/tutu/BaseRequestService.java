/*
 * Requests pass through one daemon sender thread per service, so frames from one service never
 * interleave on its socket. Replies come back on a daemon reader thread, one per socket, and are
 * posted to the RequestHandler. The callbacks table is static and shared by all services: a second
 * request expecting the same reply command replaces the first callback. The socket, host and port
 * are guarded by the instance lock, which connect, stop and the reader's cleanup all take.
 */
package tutu;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The TCP client under the services (load balancer, user server, chat server). A frame is a
 * 12-byte header, big-endian: int frame length, int command id, short client version, short
 * result code (byte 10; 200 = OK in replies), then the fields: int, short, byte, and strings with
 * a 2-byte length. One socket per service, opened on the first request and again after stop();
 * a reader thread hands every frame to RequestHandler (what 0, arg1 = command id, obj = frame),
 * and a failed send reports what -1 with the reply id. Callbacks wait in one table keyed by the
 * reply's command id.
 */
public class BaseRequestService {

    /**
     * Size of the fixed header. It is also the smallest frame length the reader accepts and the
     * offset where the fields start.
     */
    public static final int headerOffset = 12;

    /**
     * Keyed only by the reply command id, so at most one callback can wait for a given reply
     * command across every service instance.
     */
    static final Map<Integer, TcpCallback> callbacks = new ConcurrentHashMap<Integer, TcpCallback>();

    /**
     * Sent as arg2 of the what -1 message: -1 when the write failed, -2 when no reply came within
     * AppConfig.requestTimeout.
     */
    private static final int ERROR_SEND = -1;
    private static final int ERROR_TIMEOUT = -2;

    final Context context;
    final String name;
    private final RequestHandler handler;
    private final ExecutorService sender;
    private Socket socket;
    private String socketHost;
    private int socketPort;

    public BaseRequestService(Context context, String name) {
        this.context = context;
        this.name = name;
        this.handler = new RequestHandler(this);
        this.sender = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, name + "-send");
            t.setDaemon(true);
            return t;
        });
    }

    /**
     * The callback is stored before anything is sent, so a fast reply still finds it. The first
     * four bytes of frame are overwritten with its total length, so callers may leave any value in
     * that slot. Example: a 12-byte header plus a 4-byte int gives length 16, written as 00 00 00
     * 10.
     */
    public void sendRequest(final TcpCallback cb, final byte[] frame, final int replyCmd, final String host, final int port) {
        callbacks.put(replyCmd, cb);
        writeInt(frame, 0, frame.length);
        sender.execute(() -> {
            try {
                // connect is synchronized, so this thread and the reader's cleanup never change
                // the socket at the same time.
                OutputStream out = connect(host, port);
                out.write(frame);
                out.flush();
            } catch (IOException | IllegalArgumentException e) {
                Logger.info(name, "send " + replyCmd + " to " + host + ":" + port + " failed: " + e);
                // Drops the socket so the next request reconnects instead of writing to a broken
                // stream.
                stop();
                // arg1 carries the reply id and arg2 ERROR_SEND, so RequestHandler can find the
                // waiting callback.
                handler.obtainMessage(-1, replyCmd, ERROR_SEND, e.toString()).sendToTarget();
                return;
            }
            // The timeout is scheduled only after a successful write and counts from then. When it
            // fires, it acts only if the table still maps the reply id to this same callback. If
            // the entry was removed, or replaced by a newer request for the same reply id, nothing
            // happens.
            handler.postDelayed(() -> {
                if (callbacks.get(replyCmd) == cb) {
                    // dispatchMessage delivers at once on the handler's thread, which is already
                    // running this delayed runnable, and only then is the entry removed.
                    handler.dispatchMessage(handler.obtainMessage(-1, replyCmd, ERROR_TIMEOUT, "timeout"));
                    // The two-argument remove deletes the entry only while it still maps to cb.
                    callbacks.remove(replyCmd, cb);
                }
            }, AppConfig.requestTimeout);
        });
    }

    private synchronized OutputStream connect(String host, int port) throws IOException {
        // The open socket is reused only when both host and port match. Any other target closes it
        // and opens a new one, so alternating between two servers reconnects every time.
        if (socket != null && !socket.isClosed() && host.equals(socketHost) && port == socketPort) {
            return socket.getOutputStream();
        }
        stop();
        Socket s = new Socket();
        // The same AppConfig.requestTimeout bounds both the connect attempt and the wait for a
        // reply.
        s.connect(new InetSocketAddress(host, port), (int) AppConfig.requestTimeout);
        socket = s;
        socketHost = host;
        socketPort = port;
        // Each new socket gets its own reader, bound to that socket object, so the reader of a
        // replaced socket cannot tear down its successor.
        Thread reader = new Thread(() -> readFrames(s), name + "-read");
        reader.setDaemon(true);
        reader.start();
        return s.getOutputStream();
    }

    private void readFrames(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                // Blocks until a length arrives. End of stream, or a socket closed by stop, ends
                // the loop with an IOException.
                int length = in.readInt();
                // A length under 12, including a negative one, cannot hold a header. Treating it
                // as an error ends the loop instead of allocating a bad buffer.
                if (length < headerOffset) {
                    throw new IOException("bad frame length " + length);
                }
                byte[] frame = new byte[length];
                // The length already taken from the stream is written back into the buffer, so the
                // frame handed on is complete from byte 0, like the frame that was sent.
                writeInt(frame, 0, length);
                in.readFully(frame, 4, length - 4);
                // arg1 is the command id from bytes 4–7, and the whole frame goes in obj.
                handler.obtainMessage(0, readInt(frame, 4), 0, frame).sendToTarget();
            }
        } catch (IOException e) {
            Logger.debug(name, "connection closed: " + e);
        }
        synchronized (this) {
            // Clears the connection only if it is still the one this reader served. A socket that
            // connect has already replaced is left alone.
            if (socket == s) {
                stop();
            }
        }
    }

    /** Closes this service's connection; the next request opens a new one. */
    public synchronized void stop() {
        if (socket != null) {
            try {
                // Closing makes the blocked readInt in that socket's reader throw, which ends the
                // reader.
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    /** A header-only frame for the command; on its own it is a heartbeat. */
    public byte[] buildHeartbeat(int cmd) {
        byte[] header = new byte[headerOffset];
        writeInt(header, 0, headerOffset);
        writeInt(header, 4, cmd);
        // Bytes 8–9 hold the client version, high byte first; for example, 258 is written as 01
        // 02. Bytes 10–11, the result code, stay zero in a request.
        header[8] = (byte) (AppConfig.CLIENT_VERSION >> 8);
        header[9] = (byte) AppConfig.CLIENT_VERSION;
        return header;
    }

    public byte[] concatBytes(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    public static byte[] intToBytes(int value) {
        byte[] b = new byte[4];
        writeInt(b, 0, value);
        return b;
    }

    public byte[] shortToBytes(short value) {
        // Big-endian, high byte first. The casts keep only the low 8 bits of each shift.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public byte[] byteToArray(byte value) {
        return new byte[]{value};
    }

    public byte[] encodeStringShortLength(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The prefix counts UTF-8 bytes, not characters: "é" gives 00 02. Since readShort reads it
        // unsigned, lengths up to 65535 round-trip, and longer texts keep only the low 16 bits.
        return concatBytes(shortToBytes((short) bytes.length), bytes);
    }

    /** The 8 bits of a byte, most significant first (index 7 is the lowest bit). */
    public byte[] toBitArray(byte value) {
        byte[] bits = new byte[8];
        // Fills from index 7 down: each pass takes the lowest bit and shifts right. For example, 5
        // (00000101) gives {0,0,0,0,0,1,0,1}. Only eight passes run, so sign bits shifted in on
        // negative values are never read.
        for (int i = 7; i >= 0; i--) {
            bits[i] = (byte) (value & 1);
            value = (byte) (value >> 1);
        }
        return bits;
    }

    public static int readInt(byte[] buf, int offset) {
        // Masking each byte with 0xff stops sign extension. For example, bytes 00 00 01 2C give
        // 300.
        return ((buf[offset] & 0xff) << 24) | ((buf[offset + 1] & 0xff) << 16)
                | ((buf[offset + 2] & 0xff) << 8) | (buf[offset + 3] & 0xff);
    }

    /** An unsigned 16-bit value. */
    public static int readShort(byte[] buf, int offset) {
        // Read unsigned, so bytes FF FE give 65534, not -2.
        return ((buf[offset] & 0xff) << 8) | (buf[offset + 1] & 0xff);
    }

    /** Reads the string whose 2-byte length prefix is at offset. */
    public String readString(byte[] buf, int offset) {
        // The text starts two bytes after offset, and the next field begins at offset + 2 +
        // length.
        return new String(buf, offset + 2, readShort(buf, offset), StandardCharsets.UTF_8);
    }

    private static void writeInt(byte[] buf, int offset, int value) {
        // Writes the four bytes most significant first, mirroring readInt.
        buf[offset] = (byte) (value >> 24);
        buf[offset + 1] = (byte) (value >> 16);
        buf[offset + 2] = (byte) (value >> 8);
        buf[offset + 3] = (byte) value;
    }
}
