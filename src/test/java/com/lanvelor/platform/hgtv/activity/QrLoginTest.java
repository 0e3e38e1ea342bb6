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

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        // The camera sees stubs/data/camera.png, the QR code "hahabo?pc-login-20240501".
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        String scan = shadowOf(capture).getResultIntent().getStringExtra("result");
        assertEquals("hahabo?pc-login-20240501", scan);

        // What HomeActivity.onActivityResult opens for a "hahabo" code.
        Intent confirm = new Intent().putExtra("result", scan.substring(7)).putExtra("token", "token-10001");
        QrLoginConfirmActivity screen = Robolectric.buildActivity(QrLoginConfirmActivity.class, confirm).setup().get();
        assertEquals("小哈", ((TextView) screen.findViewById(R.id.qrlogin_nick)).getText().toString());
        screen.findViewById(R.id.qrlogin_btn).performClick();
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
