/*
 * Drives the launcher under Robolectric: startSplash builds SplashActivity, runs its delayed
 * navigation and returns the Intent it started, so each test only reads which screen came next.
 * The second test chains the screens. The guide's skip button opens Home and stores the set-up
 * version preference. A later Splash run finds that preference and goes straight to Home.
 */
package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

/** The launcher: Splash opens the guide on a first start, the guide's button opens Home, a second start skips the guide. */
public class SplashActivityTest extends AppTestSupport {

    private static Intent startSplash() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Advancing the looper by exactly SPLASH_DELAY_MS runs the delayed task that starts the
        // next screen and finishes Splash; without it the isFinishing check fails and no Intent
        // has been started.
        shadowOf(Looper.getMainLooper()).idleFor(SplashActivity.SPLASH_DELAY_MS, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuide() {
        assertEquals(GuideActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void guideButtonOpensHomeAndTheNextStartSkipsTheGuide() {
        // The guide is built from the Intent Splash started, so it sees the same extras a real
        // launch would carry.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, startSplash()).setup().get();
        guide.findViewById(R.id.btnSkip).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The stored "1.0.0" is what the following startSplash reads to skip the guide.
        assertEquals("1.0.0", PreferenceUtil.getString("SetUpVersion", ""));

        assertEquals(HomeActivity.class.getName(), startSplash().getComponent().getClassName());
    }
}
