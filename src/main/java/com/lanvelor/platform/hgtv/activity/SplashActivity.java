/*
 * The launcher activity, which inflates the splash layout, initialises PreferenceUtil and
 * schedules a SplashRunnable on a Handler after SPLASH_DELAY_MS.
 */
package com.lanvelor.platform.hgtv.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.utils.PreferenceUtil;

/**
 * The launcher: shows the splash, readies the preferences, and after a short delay lets
 * SplashRunnable open the guide (first start of this version) or the home screen.
 */
public class SplashActivity extends AppCompatActivity {
    static final long SPLASH_DELAY_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        PreferenceUtil.init(this);
        // The Handler binds to the main looper because onCreate runs on it, and the runnable holds
        // this activity until the 2000 ms have passed.
        new Handler().postDelayed(new SplashRunnable(this), SPLASH_DELAY_MS);
    }
}
