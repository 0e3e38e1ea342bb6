package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in of WeChat's open API (https://api.weixin.qq.com), the part the app calls in a WeChat
 * log-in: /sns/oauth2/access_token exchanges a code that the stand-in WeChat SDK issued for an
 * access token and the openid of this device's WeChat user.
 * The app's URL is HTTPS on WeChat's host, so the stand-in is an HTTPS proxy on loopback: start()
 * points the JVM's https.proxyHost/https.proxyPort at it, answers the CONNECT, speaks TLS with a
 * self-signed certificate for api.weixin.qq.com made by the JDK's keytool, and has the JVM's HTTPS
 * connections trust that certificate.
 */
public final class WeChatApi {
    private static final String HOST = "api.weixin.qq.com";
    private static final char[] PASS = "standin".toCharArray();

    private static ServerSocket proxy;
    private static SSLContext serverTls;
    private static final Set<String> codes = new HashSet<String>();
    /**
     * One openid serves every request in this class loader, whatever appid is sent; WeChat gives
     * one user a different openid for each app.
     */
    private static final String openid = "wx-openid-" + UUID.randomUUID().toString();

    private WeChatApi() {
    }

    /** Starts the proxy (once per class loader) and routes the JVM's HTTPS through it. */
    public static synchronized void start() throws Exception {
        if (proxy == null) {
            KeyStore keys = makeKeyStore();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASS);
            serverTls = SSLContext.getInstance("TLS");
            serverTls.init(kmf.getKeyManagers(), null, null);

            KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
            trust.load(null, null);
            trust.setCertificateEntry(HOST, keys.getCertificate(HOST));
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trust);
            SSLContext clientTls = SSLContext.getInstance("TLS");
            clientTls.init(null, tmf.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(clientTls.getSocketFactory());

            proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(WeChatApi::acceptLoop, "WeChatApi");
            accept.setDaemon(true);
            accept.start();
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    /** A new authorization code, as the WeChat app hands one to the app after the user agreed. */
    public static synchronized String issueCode() {
        String code = "wx-" + UUID.randomUUID().toString();
        codes.add(code);
        return code;
    }

    private static KeyStore makeKeyStore() throws Exception {
        File dir = Files.createTempDirectory("wechat-standin").toFile();
        File store = new File(dir, "api.p12");
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", HOST, "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-validity", "3650", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", new String(PASS), "-keypass", new String(PASS))
                .redirectErrorStream(true).start();
        String output = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASS);
        }
        store.delete();
        dir.delete();
        return keys;
    }

    private static void acceptLoop() {
        while (true) {
            try {
                final Socket raw = proxy.accept();
                Thread t = new Thread(() -> serve(raw), "WeChatApi-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket raw) {
        try (Socket plain = raw) {
            String connect = readHead(plain.getInputStream());
            OutputStream plainOut = plain.getOutputStream();
            if (!connect.startsWith("CONNECT " + HOST + ":")) {
                plainOut.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            plainOut.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            plainOut.flush();
            try (SSLSocket tls = (SSLSocket) serverTls.getSocketFactory().createSocket(plain, HOST, plain.getPort(), false)) {
                tls.setUseClientMode(false);
                String head = readHead(tls.getInputStream());
                String target = head.split(" ")[1];
                String body = answer(target);
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                OutputStream out = tls.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                        + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(bytes);
                out.flush();
            }
        } catch (Exception e) {
            System.err.println("WeChatApi: " + e);
        }
    }

    /** WeChat's JSON reply to one request. */
    private static String answer(String target) throws IOException {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> p = new HashMap<String, String>();
        if (q >= 0) {
            for (String pair : target.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        if (!path.equals("/sns/oauth2/access_token")) {
            return "{\"errcode\":40066,\"errmsg\":\"invalid url\"}";
        }
        synchronized (WeChatApi.class) {
            // Only grant_type and code are checked here, and a code stays good until it is used
            // once. WeChat's endpoint also requires and checks the appid and secret parameters,
            // and it lets a code expire about five minutes after it was issued.
            if (!"authorization_code".equals(p.get("grant_type")) || !codes.remove(String.valueOf(p.get("code")))) {
                return "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
            }
        }
        return "{\"access_token\":\"" + UUID.randomUUID() + "\",\"expires_in\":7200,\"refresh_token\":\""
                + UUID.randomUUID() + "\",\"openid\":\"" + openid + "\",\"scope\":\"snsapi_userinfo\"}";
    }

    /** The request line and headers, up to the empty line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            head.write(c);
            byte[] b = head.toByteArray();
            int n = b.length;
            if (n >= 4 && b[n - 4] == '\r' && b[n - 3] == '\n' && b[n - 2] == '\r' && b[n - 1] == '\n') {
                break;
            }
        }
        return new String(head.toByteArray(), StandardCharsets.US_ASCII);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
