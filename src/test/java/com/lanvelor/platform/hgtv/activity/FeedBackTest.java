/*
 * Checks the feedback form reached from the user tab: real text is sent and closes the screen,
 * while blank text is refused on the spot. setUp logs in and opens FeedBackActivity through Home's
 * entry; send fills both fields and taps the submit action.
 */
package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.hahalive.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** The user tab's feedback entry: the form in FeedBackFragment sent to /service/upload/feedback. */
public class FeedBackTest extends AppTestSupport {
    private FeedBackActivity feedback;

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        login("13800000001");
        feedback = open(start(HomeActivity.class, null), R.id.layout_user_feedback, FeedBackActivity.class);
    }

    private void send(String content) {
        type(feedback, R.id.add_content, content);
        type(feedback, R.id.add_contact, "13800000001");
        // The submit action lives in the feedback toolbar, so it is looked up inside that view.
        feedback.findViewById(R.id.toolbar_feedback).findViewById(R.id.tv_toolbar_customer).performClick();
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        send("直播间偶尔卡顿");
        await(feedback::isFinishing); // The screen closes 800 ms after the toast.
        assertEquals(feedback.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void blankFeedbackIsRefusedWithoutARequest() throws Exception {
        // Whitespace-only text counts as empty, so the refusal toast is already shown when the
        // click returns.
        send("   ");
        assertEquals("你还没有填写意见反馈哦", ShadowToast.getTextOfLatestToast());
        // Gives any reply or delayed work a chance to run before checking that the screen is still
        // open.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(feedback.isFinishing());
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.add_content).getVisibility());
    }
}
