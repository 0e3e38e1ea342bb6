/*
 * Drives the in-app upgrade under Robolectric. ApiServer serves an upgrade description and an APK
 * from a temporary folder named by the stubs.data system property. publish writes that folder,
 * upgradeRequired starts HomeActivity and polls until it starts UpgradeActivity, and the tests
 * then press UpgradeDialog's buttons and watch notifications, started Intents, the cache folder
 * and EventBus signals. The server's answers and the download run off the main thread, so idle
 * both sleeps and advances the main looper, and every wait is a bounded polling loop. tearDown
 * clears the property so later tests do not read this folder.
 */
package com.lanvelor.platform.hgtv.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.lanvelor.biz.module.upgrade.UpgradeManager;
import com.lanvelor.biz.module.upgrade.UpgradePolicy;
import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.HomeActivity;
import com.lanvelor.platform.hgtv.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.ApiServer;
import standin.UserStore;
import tutu.EventBus;
import tutu.Subscribe;

/**
 * The upgrade against the stand-in upgrade server of the API server. The app is version code 12.
 */
public class UpgradeTest extends AppTestSupport {

    private Application app;
    /**
     * Dismissal signals collected by on(); only answerForcedUpgrade registers this test on the
     * bus, so the list stays empty elsewhere.
     */
    private final List<Object> signals = new ArrayList<Object>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the first application's cache folder; each test has its own.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("stubs.data");
    }

    /** Puts version 1.1.0 (code 13, forced below minCode) on the server; returns its APK there. */
    private static File publish(int minCode) throws Exception {
        // Each call makes a new temporary folder. The APK is copied from UserStore.dataDir(), so
        // the served file is a real APK whose length and MD5 the tests compare.
        File data = Files.createTempDirectory("upgrade").toFile();
        File apk = new File(data, "upgrade/hahalive.apk");
        apk.getParentFile().mkdirs();
        Files.copy(new File(UserStore.dataDir(), "upgrade/hahalive.apk").toPath(), apk.toPath());
        // Version code 13 is above the app's 12, so it is always offered. With minCode 11 the
        // app's 12 is not below it and the upgrade is optional; with minCode 13 it is forced.
        Files.write(new File(data, "upgrade.json").toPath(), ("{version: '1.1.0', version_code: 13, min_version_code: "
                + minCode + ", content: 'Gift effects', apk: 'hahalive.apk'}").getBytes("UTF-8"));
        System.setProperty("stubs.data", data.getPath());
        return apk;
    }

    /** The start: HomeActivity checks for an upgrade; returns the upgrade screen's Intent. */
    private Intent upgradeRequired() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent intent = null;
        // Up to 100 rounds of 100 ms each; any other activity Home starts is skipped until
        // UpgradeActivity appears, and the assert below fails if it never does.
        for (int i = 0; i < 100 && (intent == null || !UpgradeActivity.class.getName().equals(intent.getComponent().getClassName())); i++) {
            idle(100);
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(UpgradeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private UpgradeActivity startUpgradeScreen() {
        return Robolectric.buildActivity(UpgradeActivity.class, upgradeRequired()).setup().get();
    }

    private static View dialogView(FragmentActivity activity) {
        // The dialog is found by the tag "UpgradeDialog"; if it is not shown, the lookup returns
        // null and the cast and getView fail.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialog")).getView();
    }

    private static void idle(long ms) {
        try {
            // Sleeping a quarter of the span gives background threads real time to answer, while
            // idleFor moves the looper clock by the full span so delayed tasks run. An interrupt
            // becomes an AssertionError, so callers need not declare it.
            Thread.sleep(ms / 4);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void startOffersNewerVersionDownloadsWithProgressAndInstalls() throws Exception {
        // minCode 11 makes the upgrade optional, so the dialog offers it and the screen finishes
        // as soon as upgrade is pressed.
        File apk = publish(11);
        UpgradeActivity activity = startUpgradeScreen();
        View dialog = dialogView(activity);
        assertEquals("Version: 1.1.0", ((TextView) dialog.findViewById(R.id.version)).getText().toString());
        dialog.findViewById(R.id.upgrade).performClick();
        assertTrue(activity.isFinishing());

        Intent install = null;
        int progress = 0;
        // Up to 400 polls of 10 ms. Running the looper one task at a time lets every notification
        // update be seen, and the highest progress value is kept until the installer Intent is
        // started.
        for (int i = 0; i < 400 && install == null; i++) {
            Thread.sleep(10);
            while (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                for (Notification n : shadowOf(notifications()).getAllNotifications()) {
                    progress = Math.max(progress, n.extras.getInt(Notification.EXTRA_PROGRESS));
                }
            }
            install = shadowOf(app).getNextStartedActivity();
        }
        // Progress is compared with the APK's size in bytes, so the notification counts bytes and
        // reaches the whole file.
        assertEquals(apk.length(), progress);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download notification is removed before the installer starts.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void apkWithWrongMd5IsNotInstalled() throws Exception {
        File apk = publish(11);
        UpgradeActivity activity = startUpgradeScreen();
        // The APK changes on the server after the policy gave its MD5.
        Files.write(apk.toPath(), new byte[] {1, 2, 3}, StandardOpenOption.APPEND);
        dialogView(activity).findViewById(R.id.upgrade).performClick();

        // Downloaded in full and its notification gone: the download has ended.
        File downloaded = new File(app.getCacheDir(), "upgrade/hahalive-1.1.0.apk");
        // Length alone could match before the download finished its check; the notification being
        // gone as well marks the end.
        await(() -> downloaded.length() == apk.length() && shadowOf(notifications()).getAllNotifications().isEmpty());
        assertEquals(apk.length(), downloaded.length());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        // No installer Intent is started for a file whose MD5 does not match.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Subscribe
    public void on(UpgradeDialog.UpgradeDialogDismiss signal) {
        signals.add(signal);
    }

    /**
     * Answers the forced upgrade's dialog on a screen off the bus, so that the exit UpgradeActivity
     * makes of a declined dismissal (System.exit) does not end the test run.
     */
    private void answerForcedUpgrade(int button) throws Exception {
        publish(13);
        // This first fetches the forced policy through Home, so UpgradeManager holds it before the
        // dialog is shown on a plain FragmentActivity host.
        upgradeRequired();
        EventBus.register(this);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpgradeDialog.showInstance(host.getSupportFragmentManager());
        dialogView(host).findViewById(button).performClick();
        // Lets the click and the dismissal events run on the main looper before the signals are
        // read.
        idle(100);
        assertEquals(UpgradePolicy.Strength.Force, UpgradeManager.getUpgradeInfo().getStrength());
    }

    @Test
    public void declinedForcedUpgradeSignalsExit() throws Exception {
        answerForcedUpgrade(R.id.cancel);
        // A declined forced upgrade sends a signal whose isAgreeUpgrade is false.
        assertFalse(((UpgradeDialog.UpgradeDialogDismiss) signals.get(0)).isAgreeUpgrade());
    }

    /** The dialog's own dismissal after agreeing must not read as declined (it exited the app). */
    @Test
    public void agreedForcedUpgradeSignalsNoExit() throws Exception {
        answerForcedUpgrade(R.id.upgrade);
        // Agreeing gives exactly two signals, one from the click and one from the dismissal, and
        // both must report agreement.
        assertEquals(2, signals.size());
        for (Object signal : signals) {
            assertTrue(((UpgradeDialog.UpgradeDialogDismiss) signal).isAgreeUpgrade());
        }
    }

    /** Settings' "check for update" with no newer version on the server. */
    @Test
    public void checkForUpdateWithoutNewerVersionSaysLatest() throws Exception {
        // publish is not called here, so stubs.data is unset and the server offers nothing newer.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_update).performClick();
        String latest = app.getString(R.string.it_is_lastest_version);
        // The toast is awaited because the check answers off the main thread; UpgradeManager then
        // holds no upgrade info.
        await(() -> latest.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(latest, ShadowToast.getTextOfLatestToast());
        assertNull(UpgradeManager.getUpgradeInfo());
    }
}
