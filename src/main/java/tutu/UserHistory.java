/*
 * Reads the saved account list from a private preferences file; getUserNames gives an empty string
 * while nothing is stored under user_names.
 */
package tutu;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Names of the 4399 accounts used on this device before, comma-separated, kept in the SDK's
 * preferences.
 */
public class UserHistory {
    private final SharedPreferences preferences;

    UserHistory(Context context) {
        preferences = context.getSharedPreferences("m4399loginsdk_user_history", Context.MODE_PRIVATE);
    }

    public String getUserNames() {
        return preferences.getString("user_names", "");
    }
}
