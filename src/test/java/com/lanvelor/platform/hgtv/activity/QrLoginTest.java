package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.google.zxing.client.android.CaptureActivity;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import tutu.LiveRoomState;

/** Logging in on another device: the scanner reads the QR code of a picture, the login is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class QrLoginTest {

    @BeforeClass
    public static void beforeApplication() {
        SoLoader.setInTestMode();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        PreferenceUtil.init(RuntimeEnvironment.getApplication()); // as SplashActivity does
        LoginTcpResult login = new LoginTcpResult();
        login.uid = 10001;
        login.token = "token-10001";
        HGApplicaiton.setLoginTcpResult(login);
        LiveRoomState.getInstance().setUserName("小哈");
        LiveRoomState.getInstance().setAvatar("http://static.streamsite.example/avatar/10001.png");
    }

    @After
    public void tearDown() {
        ApiServer.stop();
        HGApplicaiton.setLoginTcpResult(null);
        LiveRoomState.getInstance().clearUserInfo();
    }

    @Test
    public void scannedLoginCodeIsConfirmed() throws Exception {
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        try {
            // The live tab's scan button starts the scanner; its camera sees stubs/data/camera.png,
            // the QR code "hahabo?pc-login-20240501".
            home.findViewById(R.id.img_scan_qrcode).performClick();
            IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
            assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
            shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());

            Intent confirm = shadowOf(home).getNextStartedActivity();
            assertEquals("pc-login-20240501", confirm.getStringExtra("result"));
            QrLoginConfirmActivity screen = Robolectric.buildActivity(QrLoginConfirmActivity.class, confirm).setup().get();
            assertEquals("小哈", ((TextView) screen.findViewById(R.id.qrlogin_nick)).getText().toString());
            screen.findViewById(R.id.qrlogin_btn).performClick();
            for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(screen.isFinishing());
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        } finally {
            homeController.pause().stop().destroy();
        }
    }
}
