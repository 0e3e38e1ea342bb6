package com.lanvelor.platform.hgtv.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.lanvelor.biz.module.upgrade.UpgradeManager;
import com.lanvelor.biz.module.upgrade.UpgradePolicy;
import com.lanvelor.biz.module.upgrade.request.CheckUpdateRequest;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.ApiServer;
import standin.UserStore;
import tutu.EventBus;

/**
 * The upgrade against the stand-in upgrade server (stubs/data/upgrade.json offers 1.1.0, code 13,
 * to the app's code 12).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HGApplicaiton.class)
public class UpgradeTest {

    private Application app;

    @BeforeClass
    public static void beforeApplication() {
        SoLoader.setInTestMode();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The bus is static: keep only this test's application and upgrade module on it.
        clearBus();
        EventBus.register(app);
        EventBus.register(field(UpgradeManager.class, "instance"));
        ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        ApiServer.stop();
        System.clearProperty("stubs.data");
        clearBus();
    }

    private static Object field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void clearBus() throws Exception {
        ((List<?>) field(EventBus.class, "subscriptions")).clear();
    }

    /** Opens the upgrade screen the start asks for. */
    private UpgradeActivity startUpgradeScreen() {
        return Robolectric.buildActivity(UpgradeActivity.class, upgradeRequired()).setup().get();
    }

    /** The start's policy check (HomeActivity.onCreate posts it); returns the upgrade screen's Intent. */
    private Intent upgradeRequired() {
        EventBus.post(new CheckUpdateRequest());
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            idle(100);
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(UpgradeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View dialogView(UpgradeActivity activity) {
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialog")).getView();
    }

    private void idle(long ms) {
        try {
            Thread.sleep(ms / 4);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void startOffersNewerVersionDownloadsWithProgressAndInstalls() throws Exception {
        UpgradeActivity activity = startUpgradeScreen();
        View dialog = dialogView(activity);
        assertEquals("Version: 1.1.0", ((TextView) dialog.findViewById(R.id.version)).getText().toString());
        dialog.findViewById(R.id.upgrade).performClick();
        assertTrue(activity.isFinishing());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent install = null;
        int progress = 0;
        for (int i = 0; i < 400 && install == null; i++) {
            Thread.sleep(10);
            while (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                for (Notification n : shadowOf(notifications).getAllNotifications()) {
                    progress = Math.max(progress, n.extras.getInt(Notification.EXTRA_PROGRESS));
                }
            }
            install = shadowOf(app).getNextStartedActivity();
        }
        long size = new File(UserStore.dataDir(), "upgrade/hahalive-1.1.0.apk").length();
        assertEquals(size, progress);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void apkWithWrongMd5IsNotInstalled() throws Exception {
        File data = Files.createTempDirectory("upgrade").toFile();
        File apk = new File(data, "upgrade/hahalive-1.1.0.apk");
        apk.getParentFile().mkdirs();
        Files.copy(new File(UserStore.dataDir(), "upgrade.json").toPath(), new File(data, "upgrade.json").toPath());
        Files.copy(new File(UserStore.dataDir(), "upgrade/hahalive-1.1.0.apk").toPath(), apk.toPath());
        System.setProperty("stubs.data", data.getPath());

        UpgradeActivity activity = startUpgradeScreen();
        // The APK changes on the server after the policy gave its MD5.
        Files.write(apk.toPath(), new byte[] {1, 2, 3}, java.nio.file.StandardOpenOption.APPEND);
        dialogView(activity).findViewById(R.id.upgrade).performClick();

        // Downloaded in full and its notification gone: the download has ended.
        File downloaded = new File(app.getCacheDir(), "upgrade/hahalive-1.1.0.apk");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && (downloaded.length() != apk.length() || !shadowOf(notifications).getAllNotifications().isEmpty()); i++) {
            idle(100);
        }
        assertEquals(apk.length(), downloaded.length());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Declining a forced upgrade: the dismissal UpgradeActivity answers with the app's exit. */
    @Test
    public void declinedForcedUpgradeSignalsExit() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 10;
        upgradeRequired();
        // Hosted by a screen off the bus, so that the exit (System.exit) does not end the test run.
        final List<UpgradeDialog.UpgradeDialogDismiss> dismissed = new java.util.ArrayList<UpgradeDialog.UpgradeDialogDismiss>();
        EventBus.register(new Object() {
            @tutu.Subscribe
            public void on(UpgradeDialog.UpgradeDialogDismiss signal) {
                dismissed.add(signal);
            }
        });
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        UpgradeDialog.showInstance(host.getSupportFragmentManager());
        ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("UpgradeDialog")).getView().findViewById(R.id.cancel).performClick();
        idle(100);
        assertEquals(UpgradePolicy.Strength.Force, UpgradeManager.getUpgradeInfo().getStrength());
        assertTrue(!dismissed.isEmpty() && !dismissed.get(0).isAgreeUpgrade());
    }
}
