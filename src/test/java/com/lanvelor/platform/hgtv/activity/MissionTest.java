/*
 * Covers the sign-in banner on Home and the task list in MissionActivity against ApiServer.
 * homeLoggingIn starts Home, waits for its user fragment, then logs in and publishes the token
 * through PropertyValues.loginToken so Home sees the login; openMissions takes the request Home
 * made for result and starts MissionActivity from it. Task rows are reached by adapter position
 * through button, which forces a large layout so every row is bound.
 */
package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvelor.biz.property.PropertyValues;
import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.hahalive.R;
import com.lanvelor.hahalive.wxapi.WXEntryActivity;
import com.lanvelor.platform.hgtv.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import standin.ApiServer;

/** Daily sign-in from the home banner, and the task list: a share's reward claimed. */
public class MissionTest extends AppTestSupport {
    private MissionActivity mission;

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
    }

    /** The home screen, where the user logs in (the login result and the token it publishes). */
    private HomeActivity homeLoggingIn() throws InterruptedException {
        HomeActivity home = start(HomeActivity.class, null);
        await(() -> home.userFragment != null);
        PropertyValues.loginToken.set(login("13800000001").token);
        return home;
    }

    /** Opens the task list the home screen asked for, once its tasks are there. */
    private void openMissions(IntentForResult request) throws InterruptedException {
        assertEquals(MissionActivity.class.getName(), request.intent.getComponent().getClassName());
        // Both the banner and the user tab entry must start the task list with request code 4.
        assertEquals(4, request.requestCode);
        mission = start(MissionActivity.class, request.intent);
        // The adapter is set only once the task list has arrived.
        await(() -> ((RecyclerView) mission.findViewById(R.id.common_mission_item)).getAdapter() != null);
    }

    /** The action button of a task row, all twelve rows laid out. */
    private TextView button(int position) {
        RecyclerView list = (RecyclerView) mission.findViewById(R.id.common_mission_item);
        // An exact 720×4000 size is tall enough for all twelve rows, so
        // findViewHolderForAdapterPosition finds a holder for any position; without layout it
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_receive);
    }

    @Test
    public void signInFromTheHomeBannerHidesIt() throws Exception {
        HomeActivity home = homeLoggingIn();
        View banner = home.findViewById(R.id.sign_layout);
        TextView streak = (TextView) home.findViewById(R.id.sign_text_up);
        // A streak of 0 is this account's state on ApiServer before signing in.
        await(() -> "你已连续签到0天".equals(streak.getText().toString()));
        assertEquals(View.VISIBLE, banner.getVisibility());
        home.findViewById(R.id.sign_text_intent).performClick();
        openMissions(shadowOf(home).getNextStartedActivityForResult());

        // Row 1 is the sign-in task.
        assertEquals("签到领取", button(1).getText().toString());
        toastAfterClick(button(1), "恭喜！成功领取10白萝卜");
        assertEquals("已领取", button(1).getText().toString());
        // The banner must disappear once the sign-in reward is claimed.
        await(() -> banner.getVisibility() == View.GONE);
    }

    @Test
    public void closedSignBannerStaysClosedToday() throws Exception {
        HomeActivity home = homeLoggingIn();
        await(() -> "去签到".equals(((TextView) home.findViewById(R.id.sign_text_intent)).getText().toString()));
        home.findViewById(R.id.sign_close_btn).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.sign_layout).getVisibility());
        // Closing stores a preference value ending in 10001, the id that also appears in this
        // account's token, so the banner stays closed for this user.
        assertTrue(PreferenceUtil.getString("datesign", "").endsWith("10001"));
    }

    @Test
    public void inviteShareIsRewardedAndClaimed() throws Exception {
        HomeActivity home = homeLoggingIn();
        home.findViewById(R.id.rd_btn_user).performClick();
        home.findViewById(R.id.layout_user_mission).performClick();
        openMissions(shadowOf(home).getNextStartedActivityForResult());
        // Row 10 is the invite task.
        assertEquals("去完成", button(10).getText().toString());

        // The invite row's second tap opens the share sheet; WeChat answers through WXEntryActivity.
        button(10).performClick();
        button(10).performClick();
        // Idling lets the share dialog fragment commit so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment share = (DialogFragment) mission.getSupportFragmentManager().findFragmentByTag("ShareFragment");
        share.getView().findViewById(R.id.share_weixin).performClick();
        // WeChat's answer comes back by starting WXEntryActivity with the intent recorded for the
        // share.
        start(WXEntryActivity.class, shadowOf(mission).getNextStartedActivity());
        // The row switches to the claim label once the share has been counted.
        await(() -> "领取".equals(button(10).getText().toString()));

        toastAfterClick(button(10), "恭喜！成功领取50白萝卜");
        assertEquals("已领取", button(10).getText().toString());
    }

    @Test
    public void webMissionPageLoadsTheTaskPageWithTheToken() {
        login("13800000001");
        WebMissionActivity web = start(WebMissionActivity.class, null);
        // The page URL must carry this account's token as the access_token parameter.
        assertEquals("https://site-test.example/page/h5/task?access_token=token-10001",
                shadowOf((WebView) web.findViewById(R.id.layout_web_mission)).getLastLoadedUrl());
    }
}
