package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.lanvelor.biz.property.PropertyValues;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.tcp.result.LoginTcpResult;
import com.lanvelor.platform.hgtv.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ApiServer;
import tutu.UserInfoStore;
import tutu.UserSettingStore;

/** The settings screen as the user tab opens it: cache, Wi-Fi only, log out, about, update, the hidden stream ban. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingActivity settings;
    private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    @BeforeClass
    public static void beforeApplication() {
        SoLoader.setInTestMode();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        PreferenceUtil.init(RuntimeEnvironment.getApplication()); // as SplashActivity does
        login(10001, "token-10001");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        ApiServer.stop();
        HGApplicaiton.setLoginTcpResult(null);
    }

    private static void login(int uid, String token) {
        LoginTcpResult login = new LoginTcpResult();
        login.uid = uid;
        login.token = token;
        HGApplicaiton.setLoginTcpResult(login);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Opens the settings from the home screen's user tab. */
    private void open() {
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.layout_user_setting).performClick();
        settings = start(SettingActivity.class, shadowOf(home).getNextStartedActivity());
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.cache");
        Files.write(cached.toPath(), new byte[40 * 1024]);
        open();
        assertFalse("0K".equals(text(R.id.tvShowCache)));
        settings.findViewById(R.id.layout_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.goto_login).performClick();
        assertEquals(settings.getString(R.string.clear_cache), ShadowToast.getTextOfLatestToast());
        assertEquals("0K", text(R.id.tvShowCache));
        assertFalse(cached.exists());
    }

    @Test
    public void wifiOnlySwitchIsStoredForThePlayers() {
        open();
        SwitchCompat wifiOnly = (SwitchCompat) settings.findViewById(R.id.switchOnlyWifi);
        assertTrue(wifiOnly.isChecked());
        wifiOnly.performClick();
        assertFalse(new UserSettingStore(RuntimeEnvironment.getApplication()).isViewOnlyWifi());
    }

    @Test
    public void logOutForgetsTheUser() {
        new UserInfoStore(RuntimeEnvironment.getApplication()).saveLoginResult(HGApplicaiton.getLoginTcpResult());
        PropertyValues.loginToken.set("token-10001");
        open();
        settings.findViewById(R.id.btn_login_out).performClick();
        assertEquals("", HGApplicaiton.getLoginTcpResult().token);
        assertEquals("", PropertyValues.loginToken.get());
        assertEquals("", new UserInfoStore(RuntimeEnvironment.getApplication()).getToken());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void checkForUpdateReachesTheUpgradeModule() throws Exception {
        open();
        assertEquals("当前版本:1.0.0", text(R.id.tv_current_version));
        settings.findViewById(R.id.layout_update).performClick();
        assertEquals("正在检查更新信息...", ShadowToast.getTextOfLatestToast());
        await(() -> settings.getString(R.string.it_is_lastest_version).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** About shows the version; ten quick taps on its logo open the stream ban, where an admin bans a room. */
    @Test
    public void aboutShowsTheVersionAndItsLogoOpensTheStreamBan() throws Exception {
        login(10009, "token-10009");
        open();
        settings.findViewById(R.id.layout_about_us).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.about_us), text(R.id.tv_toolbar_title));
        assertEquals("当前版本:1.0.0", text(R.id.tv_current_version));
        for (int i = 0; i < 11; i++) {
            Thread.sleep(5);
            settings.findViewById(R.id.img_about).performClick();
        }
        Intent forbid = shadowOf(settings).getNextStartedActivity();
        assertEquals(ForbidActivity.class.getName(), forbid.getComponent().getClassName());

        ForbidActivity ban = start(ForbidActivity.class, forbid);
        ((EditText) ban.findViewById(R.id.input_roomid)).setText("10002");
        ban.findViewById(R.id.forbid_btn).performClick();
        await(() -> "房间10002已禁播".equals(ShadowToast.getTextOfLatestToast()));
    }
}
