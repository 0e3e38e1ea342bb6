package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.facebook.soloader.SoLoader;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

/** The user tab's feedback entry: the form in FeedBackFragment sent to /service/upload/feedback. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
    private FeedBackActivity feedback;
    private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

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
        PreferenceUtil.init(RuntimeEnvironment.getApplication()); // as SplashActivity does
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.layout_user_feedback).performClick();
        feedback = start(FeedBackActivity.class, shadowOf(home).getNextStartedActivity());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        ApiServer.stop();
        HGApplicaiton.setLoginTcpResult(null);
    }

    private void send(String content) {
        ((EditText) feedback.findViewById(R.id.add_content)).setText(content);
        ((EditText) feedback.findViewById(R.id.add_contact)).setText("13800000001");
        feedback.findViewById(R.id.toolbar_feedback).findViewById(R.id.tv_toolbar_customer).performClick();
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        send("直播间偶尔卡顿");
        for (int i = 0; i < 500 && !feedback.isFinishing(); i++) {
            Thread.sleep(20);
            // The screen closes 800 ms after the toast.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(feedback.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void blankFeedbackIsRefusedWithoutARequest() throws Exception {
        send("   ");
        assertEquals("你还没有填写意见反馈哦", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(feedback.isFinishing());
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.add_content).getVisibility());
    }
}
