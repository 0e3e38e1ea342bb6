package tutu;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's third-party login helper over the Umeng social SDK (Umeng and the QQ
 * app are not available here). It plays an installed QQ that grants the authorization at once:
 * the listener gets onComplete with a fresh "openid" and "access_token", as Umeng reports them.
 * The app server's /service/third/login (the stand-in API server) takes them from there.
 */
public class ThirdLoginHelper {

    public interface Listener {
        void onAppNotInstalled(SHARE_MEDIA platform);

        void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

        void onError(SHARE_MEDIA platform, int action, Throwable throwable);

        void onCancel(SHARE_MEDIA platform, int action);
    }

    public static void login(Activity activity, final SHARE_MEDIA platform, final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("openid", "qq-" + UUID.randomUUID().toString());
                data.put("access_token", UUID.randomUUID().toString());
                listener.onComplete(platform, 0, data);
            }
        });
    }

    /**
     * Umeng gets the QQ app's answer here; the stand-in has answered already, so nothing is left.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
