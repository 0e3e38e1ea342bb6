package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in of the app's upgrade server, the handler of the API server's /service/upgrade/ paths.
 * GET /service/upgrade/policy?version=N computes the policy for installed version code N from
 * upgrade.json in the data folder (UserStore.dataDir()): N below its version_code offers
 * the newer version, Force when N is also below min_version_code, else Optional; otherwise None.
 * The policy names the APK's URL, size and MD5 (upper-case hex), read from the file at each query.
 * GET /service/upgrade/apk/NAME serves the file NAME of the data folder's upgrade/ folder.
 */
public final class UpgradeServer implements HttpHandler {

    public static final String PATH = "/service/upgrade/";

    static class Latest {
        int version_code, min_version_code;
        String version, content, apk;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            File dir = UserStore.dataDir();
            Latest latest;
            try (Reader r = Files.newBufferedReader(new File(dir, "upgrade.json").toPath(), StandardCharsets.UTF_8)) {
                latest = new Gson().fromJson(r, Latest.class);
            }
            File apk = new File(new File(dir, "upgrade"), latest.apk);
            if (path.equals(PATH + "policy")) {
                String query = ex.getRequestURI().getQuery();
                int installed = Integer.parseInt(query.replaceAll(".*(^|&)version=(\\d+).*", "$2"));
                JsonObject policy = new JsonObject();
                policy.addProperty("strength", installed >= latest.version_code ? "None"
                        : installed < latest.min_version_code ? "Force" : "Optional");
                if (installed < latest.version_code) {
                    policy.addProperty("version", latest.version);
                    policy.addProperty("content", latest.content);
                    policy.addProperty("size", apk.length());
                    policy.addProperty("url", "http://" + ex.getRequestHeaders().getFirst("Host") + PATH + "apk/" + latest.apk);
                    policy.addProperty("md5", md5(Files.readAllBytes(apk.toPath())));
                }
                out = policy.toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals(PATH + "apk/" + latest.apk)) {
                type = "application/vnd.android.package-archive";
                out = Files.readAllBytes(apk.toPath());
            } else {
                status = 404;
                out = "{}".getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 400;
            out = ("{\"error\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String md5(byte[] data) throws NoSuchAlgorithmException {
        return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }
}
