/*
 * Keeps the Wi-Fi-only viewing switch in the private "userSetting" preferences file.
 */
package tutu;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSettingStore {

	private Context context;
	private SharedPreferences prefs;

	public UserSettingStore(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("userSetting",
				Context.MODE_PRIVATE);
	}

	public void setViewOnlyWifi(boolean flag){
		SharedPreferences.Editor editor=prefs.edit();
		editor.putBoolean("ViewOnlyWifi", flag);
		editor.commit();
	}

	public boolean isViewOnlyWifi() {
		// Reads true until setViewOnlyWifi has stored a value.
		return prefs.getBoolean("ViewOnlyWifi", true);
	}

}
