/*
 * Tests the settings screen, which is always reached by tapping the user-setting row on
 * HomeActivity (see open), with a user already logged in by setUp. The tests cover the cache size
 * and clearing it, the Wi-Fi-only switch stored in UserSettingStore, logout clearing the token
 * from HGApplicaiton, PropertyValues and UserInfoStore, and the update check. One test taps the
 * logo on the About page quickly to reach ForbidActivity, then bans a room through it.
 */
package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;

import com.lanvelor.biz.property.PropertyValues;
import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.hahalive.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.ApiServer;
import tutu.UserInfoStore;
import tutu.UserSettingStore;

/** The settings screen as the user tab opens it: cache, Wi-Fi only, log out, about, update, the hidden stream ban. */
public class SettingsTest extends AppTestSupport {
    /**
     * The settings screen that open() started for the current test.
     */
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        login("13800000001");
    }

    /** Opens the settings from the home screen's user tab. */
    private void open() {
        // The helper taps layout_user_setting on the home screen and builds the SettingActivity
        // that this tap starts.
        settings = open(start(HomeActivity.class, null), R.id.layout_user_setting, SettingActivity.class);
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.cache");
        // A 40 KB file in the cache directory makes sure the shown size is not 0K.
        Files.write(cached.toPath(), new byte[40 * 1024]);
        open();
        assertFalse("0K".equals(text(settings, R.id.tvShowCache)));
        settings.findViewById(R.id.layout_clear_cache).performClick();
        // goto_login is the confirm button of the clear-cache dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.goto_login).performClick();
        assertEquals(settings.getString(R.string.clear_cache), ShadowToast.getTextOfLatestToast());
        assertEquals("0K", text(settings, R.id.tvShowCache));
        // Clearing deletes the file itself, not just the shown size.
        assertFalse(cached.exists());
    }

    @Test
    public void wifiOnlySwitchIsStoredForThePlayers() {
        open();
        SwitchCompat wifiOnly = (SwitchCompat) settings.findViewById(R.id.switchOnlyWifi);
        // Wi-Fi only starts switched on.
        assertTrue(wifiOnly.isChecked());
        wifiOnly.performClick();
        // One tap switches it off and stores the change at once, where the players read it.
        assertFalse(new UserSettingStore(RuntimeEnvironment.getApplication()).isViewOnlyWifi());
    }

    @Test
    public void logOutForgetsTheUser() {
        // Saves the login result and sets the token so that logout has stored values to clear.
        new UserInfoStore(RuntimeEnvironment.getApplication()).saveLoginResult(HGApplicaiton.getLoginTcpResult());
        PropertyValues.loginToken.set("token-10001");
        open();
        settings.findViewById(R.id.btn_login_out).performClick();
        // Logout empties the token in all three places and closes the screen.
        assertEquals("", HGApplicaiton.getLoginTcpResult().token);
        assertEquals("", PropertyValues.loginToken.get());
        assertEquals("", new UserInfoStore(RuntimeEnvironment.getApplication()).getToken());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void checkForUpdateReachesTheUpgradeModule() throws Exception {
        open();
        assertEquals("当前版本:1.0.0", text(settings, R.id.tv_current_version));
        settings.findViewById(R.id.layout_update).performClick();
        assertEquals("正在检查更新信息...", ShadowToast.getTextOfLatestToast());
        // The check first shows a progress toast, then the latest-version toast once the server
        // has answered.
        await(() -> settings.getString(R.string.it_is_lastest_version).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** About shows the version; ten quick taps on its logo open the stream ban, where an admin bans a room. */
    @Test
    public void aboutShowsTheVersionAndItsLogoOpensTheStreamBan() throws Exception {
        // Logs in again with another account, whose ban request is accepted below.
        login("13800000009");
        open();
        settings.findViewById(R.id.layout_about_us).performClick();
        // Lets the main looper show the About page before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.about_us), text(settings, R.id.tv_toolbar_title));
        assertEquals("当前版本:1.0.0", text(settings, R.id.tv_current_version));
        // Eleven taps 5 ms apart count as quick taps and start ForbidActivity.
        for (int i = 0; i < 11; i++) {
            Thread.sleep(5);
            settings.findViewById(R.id.img_about).performClick();
        }
        Intent forbid = shadowOf(settings).getNextStartedActivity();
        assertEquals(ForbidActivity.class.getName(), forbid.getComponent().getClassName());

        ForbidActivity ban = start(ForbidActivity.class, forbid);
        type(ban, R.id.input_roomid, "99999999999");
        ban.findViewById(R.id.forbid_btn).performClick();
        // An 11-digit number is rejected with a prompt to enter a room number, and nothing is
        // sent.
        assertEquals("请输入房间号", ShadowToast.getTextOfLatestToast());
        type(ban, R.id.input_roomid, "10002");
        ban.findViewById(R.id.forbid_btn).performClick();
        // The confirmation toast appears after the server has answered, so it is polled.
        await(() -> "房间10002已禁播".equals(ShadowToast.getTextOfLatestToast()));
    }
}
