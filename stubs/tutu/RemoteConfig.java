package tutu;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the 4399 login SDK's remote config (the real one is fetched from 4399's servers,
 * which are not available here). It answers at once, keeps the Game Box login off and points the
 * login and register pages at the tiny 4399 page that the stand-in API server serves
 * (/m4399/oauth on ApiUrls.API_HOST). Format arguments: client id, JS interface name, response
 * type, action.
 */
public class RemoteConfig {

    public interface Callback {
        void onFinished(boolean result);
    }

    public void request(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinished(true);
            }
        });
    }

    public boolean isGboxOauthEnabled() {
        return false;
    }

    public String getUrlFormat() {
        return ApiUrls.API_HOST + "/m4399/oauth?client_id=%s&redirect_key=%s&response_type=%s&action=%s";
    }
}
