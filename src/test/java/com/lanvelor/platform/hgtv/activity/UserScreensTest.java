/*
 * Checks the home screen's user and my-care tabs, and the history, follow and my-videos screens
 * the user tab opens. Each test logs in a UserStore account by phone number (or none for a guest),
 * starts HomeActivity and waits on lists, toasts and dialogs with await. ApiServer is started
 * before each test, and historyListsWatchedRoomsAndPages stops and restarts it to see a failed
 * page asked for again. Screens are reached through open, which clicks the given row of the home
 * screen and gives back the activity of the requested type.
 */
package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.fragment.ShareFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import standin.ApiServer;
import standin.UserStore;
import tutu.LiveRoomState;

/** The home screen's user and my-care tabs and the screens the user tab opens, against the stand-in API server. */
public class UserScreensTest extends AppTestSupport {

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
    }

    private HomeActivity home() {
        // A null intent starts HomeActivity with no extras; the caller logs in first when a test
        // needs a user.
        return start(HomeActivity.class, null);
    }

    @Test
    public void userTabShowsTheProfile() throws Exception {
        UserStore.User user = login("13800000001");
        HomeActivity home = home();
        home.findViewById(R.id.rd_btn_user).performClick();
        // The profile loads after the tab opens, so the nickname is polled for.
        await(() -> user.nickname.equals(text(home.userFragment.getView(), R.id.tv_user_name)));
        assertEquals(View.GONE, home.findViewById(R.id.btn_user_login_now).getVisibility());
        assertTrue(text(home.userFragment.getView(), R.id.tv_user_hahadou).contains(String.valueOf(user.hahadou)));
        // After login, LiveRoomState's signature holds the account number.
        assertEquals(user.account, LiveRoomState.getInstance().getSignature());
    }

    @Test
    public void guestSeesLoginPrompts() throws Exception {
        HomeActivity home = home();
        View userTab = home.userFragment.getView();
        assertEquals(View.VISIBLE, userTab.findViewById(R.id.btn_user_login_now).getVisibility());
        userTab.findViewById(R.id.layout_user_history).performClick();
        // For a guest, the history row opens a dialog whose goto_login button starts the login
        // activity for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.goto_login).performClick();
        assertEquals(LoginControllerActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        View myCare = home.myCareFragment.getView();
        assertEquals(View.VISIBLE, myCare.findViewById(R.id.layout_my_care_unlogin).getVisibility());
        myCare.findViewById(R.id.btn_my_care_login).performClick();
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LoginControllerActivity.class.getName(), login.getComponent().getClassName());

        // Once the log-in screen reports success, both tabs switch to the logged-in views.
        UserStore.User user = login("13800000001");
        // login() first makes the account known; delivering RESULT_LOGIN_OK for the recorded
        // request is what makes both tabs switch to the logged-in views.
        shadowOf(home).receiveResult(login, HomeActivity.RESULT_LOGIN_OK, new Intent());
        await(() -> user.nickname.equals(text(userTab, R.id.tv_user_name)));
        RecyclerView live = (RecyclerView) myCare.findViewById(R.id.care_live_ry);
        // The my-care live list holds the one followed anchor who is live.
        await(() -> live.getAdapter() != null && live.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, myCare.findViewById(R.id.layout_my_care_unlogin).getVisibility());
    }

    @Test
    public void historyListsWatchedRoomsAndPages() throws Exception {
        login("13800000005");
        HistoryActivity history = open(home(), R.id.layout_user_history, HistoryActivity.class);
        // The adapter is created when the first page arrives, so its existence marks that the load
        // finished.
        await(() -> history.historyAdapter != null);
        // The first page holds 10 items, and hasMore is true because account 13800000005 has 12 in
        // all.
        assertEquals(10, history.historyAdapter.getCount());
        assertTrue(history.historyAdapter.hasMore);
        // The grid scrolled to its end asks for the next page.
        GridViewWithHeaderAndFooter grid = (GridViewWithHeaderAndFooter) history.findViewById(R.id.grid_history);
        // The grid's scroll listener is read by reflection so that onScroll can be called with
        // exact positions.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(grid, "mOnScrollListener");
        // With the server gone the page fails; the next scroll to the end asks again.
        ApiServer.stop();
        // First visible 8 plus 2 visible reaches the total of 10, so the last item counts as on
        // screen and the next page is asked for.
        scroll.onScroll(grid, 8, 2, 10);
        await(() -> history.getString(R.string.getfail_please_try_again).equals(ShadowToast.getTextOfLatestToast()));
        ApiServer.start();
        scroll.onScroll(grid, 8, 2, 10);
        // 10 from the first page plus 2 from the second makes 12, after which hasMore is false.
        await(() -> history.historyAdapter.getCount() == 12);
        assertFalse(history.historyAdapter.hasMore);
        // Index 9 is the last item of the first page, so the second page was appended after it.
        assertEquals("峡谷老王", history.historyAdapter.getItems().get(9).getNickname());
    }

    @Test
    public void followsListFollowedAnchorsAndMyCareShowsTheLiveOnes() throws Exception {
        login("13800000001");
        HomeActivity home = home();
        MyFollowActivity follows = open(home, R.id.layout_user_follow, MyFollowActivity.class);
        RecyclerView list = (RecyclerView) follows.findViewById(R.id.my_subscribe_list);
        // getChildCount counts the bound rows: the two followed anchors, one live and one not.
        await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("峡谷老王", text(list.getChildAt(0), R.id.subscribe_anchor_name));
        assertEquals("正在直播", text(list.getChildAt(0), R.id.item_live_state));
        assertEquals("不在直播", text(list.getChildAt(1), R.id.item_live_state));

        home.findViewById(R.id.rd_btn_mycare).performClick();
        RecyclerView live = (RecyclerView) home.myCareFragment.getView().findViewById(R.id.care_live_ry);
        // My-care lists only the followed anchor who is live, so it shows one row.
        await(() -> live.getAdapter() != null && live.getChildCount() == 1);
        assertEquals("峡谷老王", text(live.getChildAt(0), R.id.tv_anchor_name));
    }

    @Test
    public void myVideosShowReviewStateAndDeleteOne() throws Exception {
        login("13800000002");
        MyLiveActivity mine = open(home(), R.id.layout_user_live, MyLiveActivity.class);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recycler_mylive);
        // Waits for both the adapter's data and the bound rows, since the rows are read by
        // position just after.
        await(() -> mine.videoListAdapter.getVideos().size() == 2 && list.getChildCount() >= 2);
        View reviewing = list.getChildAt(0);
        View passed = list.getChildAt(1);
        assertEquals("审核中", text(reviewing, R.id.btn_my_live_check));
        assertEquals("审核通过", text(passed, R.id.btn_my_live_check));
        // Checking a video that is still under review shows a message dialog.
        reviewing.findViewById(R.id.btn_my_live_check).performClick();
        assertEquals(mine.getString(R.string.video_check_now),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        passed.findViewById(R.id.btn_my_live_share).performClick();
        // Idling the main looper lets the fragment transaction commit before the share sheet is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mine.getSupportFragmentManager().findFragmentByTag(ShareFragment.TAG) != null);
        // The share puts the video's owner name into the activity's intent extras.
        assertEquals("峡谷老王", mine.getIntent().getStringExtra("video_master"));

        passed.findViewById(R.id.btn_my_live_del).performClick();
        // The confirm dialog's goto_login button carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.goto_login).performClick();
        await(() -> mine.videoListAdapter.getVideos().size() == 1);
        assertEquals(mine.getString(R.string.delete_video_successful), ShadowToast.getTextOfLatestToast());
        // Opened again, the list comes from the server without the deleted video.
        MyLiveActivity again = start(MyLiveActivity.class, null);
        await(() -> again.videoListAdapter.getVideos().size() == 1);
        assertEquals(502, again.videoListAdapter.getVideos().get(0).getVideo_id());
    }
}
