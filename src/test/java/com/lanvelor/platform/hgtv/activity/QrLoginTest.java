/*
 * Covers logging in on another device with a QR code. The scan button on HomeActivity starts
 * CaptureActivity for a result, and the test builds that activity and hands its result back to the
 * home screen by hand. The home screen then starts QrLoginConfirmActivity with the scanned code,
 * and its button confirms the login. setUp has to log in and put a name and avatar into
 * LiveRoomState because the confirm screen shows them.
 */
package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.CaptureActivity;
import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.hahalive.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import tutu.LiveRoomState;

/** Logging in on another device: the scanner reads the QR code of a picture, the login is confirmed. */
public class QrLoginTest extends AppTestSupport {

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        login("13800000001");
        // The confirm screen reads the nickname from LiveRoomState, so it is set here.
        LiveRoomState.getInstance().setUserName("小哈");
        LiveRoomState.getInstance().setAvatar("http://static.streamsite.example/avatar/10001.png");
    }

    @Test
    public void scannedLoginCodeIsConfirmed() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        // The live tab's scan button starts the scanner; its camera sees stubs/data/camera.png,
        // the QR code "hahabo?pc-login-20240501".
        home.findViewById(R.id.img_scan_qrcode).performClick();
        // The scanner is started for a result, so it is read from the shadow's for-result list.
        IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The capture activity finishes with RESULT_OK on its own once it has decoded the picture.
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // Robolectric does not route results between activities, so the capture's result intent is
        // delivered to the home screen by hand.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());

        Intent confirm = shadowOf(home).getNextStartedActivity();
        // Only the part after the ? in the scanned text reaches the confirm screen, in the result
        // extra.
        assertEquals("pc-login-20240501", confirm.getStringExtra("result"));
        QrLoginConfirmActivity screen = Robolectric.buildActivity(QrLoginConfirmActivity.class, confirm).setup().get();
        // The nick shown is the one set in LiveRoomState in setUp.
        assertEquals("小哈", text(screen, R.id.qrlogin_nick));
        screen.findViewById(R.id.qrlogin_btn).performClick();
        // The screen finishes only after the server has accepted the login, so this is polled.
        await(screen::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
