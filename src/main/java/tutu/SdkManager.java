/*
 * Keeps one process-wide SdkManager that holds the login pages' settings, an error reporter and
 * the application context of the last login. login stores the listener in LoginSession and then
 * starts OpeHostActivity, and it returns before any result exists. The settings are built lazily,
 * so the client id resource is read only when getAppConfig is first called.
 */
package tutu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import cn.m4399.operate.controller.OpeHostActivity;
import cn.m4399.operate.controller.OpeSchema;

/**
 * Entry of the 4399 account login: opens the login host and keeps the SDK settings.
 */
public class SdkManager {

    /**
     * Told the outcome of a login or register page: 0 web login, 1 web register, 2 game box;
     * 257-259 failures, 260 cancelled.
     */
    public interface ResultListener {
        void onResult(LoginResult result);
    }

    /**
     * Settings of the login pages. The JS interface name is also the key of the page listener,
     * so the page that carries the code must have it in its URL.
     */
    public static class AppConfig {
        private final String clientId;
        private final String jsInterfaceName;
        private final boolean fullscreen;
        private final int orientation;

        AppConfig(String clientId, String jsInterfaceName, boolean fullscreen, int orientation) {
            this.clientId = clientId;
            this.jsInterfaceName = jsInterfaceName;
            this.fullscreen = fullscreen;
            this.orientation = orientation;
        }

        public String getClientId() {
            return clientId;
        }

        public String getJsInterfaceName() {
            return jsInterfaceName;
        }

        public boolean isFullscreen() {
            return fullscreen;
        }

        public int getOrientation() {
            return orientation;
        }
    }

    private static SdkManager instance;

    private AppConfig appConfig;
    private Context context;
    private final SdkErrorReporter errorReporter = new SdkErrorReporter();

    /**
     * Synchronized, so threads that race on the first call still share one instance.
     */
    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    /**
     * The config is built on the first call and then reused; the client id comes from the string
     * resource m4399_client_id, so a missing resource fails here through ResourceFinder.string.
     */
    public synchronized AppConfig getAppConfig() {
        if (appConfig == null) {
            appConfig = new AppConfig(ResourceFinder.string("m4399_client_id"), "hahalive_m4399",
                    false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return appConfig;
    }

    /**
     * Null until login has run once, since login is the only place the field is set.
     */
    Context getContext() {
        return context;
    }

    public SdkErrorReporter getErrorReporter() {
        return errorReporter;
    }

    /**
     * Opens the login host on its login route. The listener gets the result once a page hands
     * back a code, or the failure.
     */
    public void login(Activity activity, ResultListener listener) {
        // Keeps the application context rather than the activity, so the stored context stays
        // valid after the activity ends.
        context = activity.getApplicationContext();
        // The listener is set before the host activity starts, so it is already in place when a
        // page reports.
        LoginSession.getInstance().setResultListener(listener);
        Intent intent = new Intent(activity, OpeHostActivity.class);
        intent.putExtra("schema", new OpeSchema(1));
        activity.startActivity(intent);
    }
}
