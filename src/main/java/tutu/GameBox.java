/*
 * Asks the package manager whether any activity resolves the OAuth intent action. Before the SDK
 * has a context, it returns false instead of failing.
 */
package tutu;

import android.content.Context;
import android.content.Intent;

/**
 * The 4399 Game Box app, which can authorize a login in place of the web page.
 */
public class GameBox {

    /**
     * True when an installed app answers the Game Box OAuth action.
     */
    public static boolean isAvailable() {
        Context context = SdkManager.getInstance().getContext();
        if (context == null) {
            return false;
        }
        Intent intent = new Intent("com.m4399.gamecenter.action.OAUTH");
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
