/*
 * Chooses where the splash screen goes next.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Intent;

import com.lanvelor.platform.hgtv.utils.PreferenceUtil;
import com.tencent.open.utils.Util;

class SplashRunnable implements Runnable {
    final SplashActivity activity;

    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The guide is skipped once the current app version has been set up
        if(!PreferenceUtil.getString("SetUpVersion", " ").equals("") && PreferenceUtil.getString("SetUpVersion", "").equals(Util.getAppVersion(this.activity))) {
            // Both branches finish the splash after starting the next screen, so Back does not
            // return to it.
            Intent homeIntent = new Intent(this.activity, HomeActivity.class);
            this.activity.startActivity(homeIntent);
            this.activity.finish();
        } else {
            // Any stored version that differs from the current app version, or no stored version,
            // sends the user through the guide.
            Intent guideIntent = new Intent(this.activity, GuideActivity.class);
            this.activity.startActivity(guideIntent);
            this.activity.finish();
        }

    }
}
