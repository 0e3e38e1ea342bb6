/*
 * Tests the home screen's server-fed views against ApiServer: the live tab's rows,
 * pull-to-refresh, a category's "more" page, the category tab, search, tapping a room, and
 * recovery after the server was down. Tests reach Home through openHome, which waits until rows
 * from the server are shown, so later lookups do not race the first load. Assertions find views by
 * their displayed text through shownText, so they depend on the data ApiServer serves.
 */
package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.widget.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import in.srain.cube.views.ptr.PtrFrameLayout;
import standin.ApiServer;
import tutu.ApiUrls;

/**
 * The home screen as the app opens it (after the splash), its Live and Category tabs, "more" and
 * search, against the stand-in API server (stubs/data/api.json). A tall screen shows every row.
 */
@Config(application = HGApplicaiton.class, qualifiers = "w360dp-h2400dp")
public class HomeScreensTest extends AppTestSupport {

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
    }

    @Test
    public void homeShowsRecommendedRoomsCategoriesReplaysAndBanners() throws Exception {
        HomeActivity home = openHome();
        ViewGroup live = (ViewGroup) home.liveFragment.getView();
        // recommended: the four most watched live rooms; then each category with live rooms
        for (String text : new String[] {"热门推荐", "甜甜的王者时间", "钻石局上分", "黑暗之魂通关", "打野教学",
                "英雄联盟", "王者荣耀", "单机游戏", "空洞骑士速通", "精彩回顾", "五杀集锦", "无伤打法"}) {
            assertNotNull(text, shownText(live, text));
        }
        // A category with no live room gets no row, so its name must not appear.
        assertNull("no live room in 我的世界", shownText(live, "我的世界"));
        BannerView banner = (BannerView) home.findViewById(R.id.bannerView);
        // The banner adapter is filled separately from the rows, so it is awaited rather than
        // asserted at once; two banners are expected.
        await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
    }

    @Test
    public void pullToRefreshReloadsTheHomePage() throws Exception {
        HomeActivity home = openHome();
        ViewGroup live = (ViewGroup) home.liveFragment.getView();
        // The title's parent is the room's item view, which also shows its viewer count.
        View sweet = (View) shownText(live, "甜甜的王者时间").getParent();
        // 5100 viewers before; the play-start request below should make it 5101 after the reload.
        assertNotNull(shownText(sweet, "5100"));
        // someone starts watching 甜甜's room on the server
        HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.getPlayStartUrl() + "?room_id=10003").openConnection();
        // Opening the response stream makes the request actually happen; the body is not used.
        InputStream reply = c.getInputStream();
        reply.close();

        View list = home.findViewById(R.id.recycler_view_live_home);
        PtrFrameLayout refresh = (PtrFrameLayout) home.findViewById(R.id.refresh_home_page);
        // The header's scroller reposts itself until its time is up, and Robolectric's clock stands still meanwhile.
        refresh.setDurationToClose(0);
        refresh.setDurationToCloseHeader(0);
        // A pull of half the list's height, which the header must take as past its threshold for
        // the release to reload.
        drag(refresh, list.getHeight() / 2f);
        await(() -> shownText(live, "5101") != null);
    }

    @Test
    public void moreLoadsASectionPageByPage() throws Exception {
        HomeActivity home = openHome();
        View row = (View) shownText(home.liveFragment.getView(), "单机游戏").getParent();
        row.findViewById(R.id.tv_more_live).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreLiveActivity.class.getName(), more.getComponent().getClassName());
        // The extra id "4" is the category of the row whose "more" was clicked.
        assertEquals("4", more.getStringExtra("id"));

        MoreLiveActivity activity = start(MoreLiveActivity.class, more);
        // 11 live rooms in category 4: a page of 10, then the last one when the grid reaches its end
        await(() -> activity.roomAdapter != null && activity.roomAdapter.getCount() == 11);
        // The first and last room show both pages were loaded, and the footer text marks the end.
        assertNotNull(shownText(activity, "黑暗之魂通关"));
        assertNotNull(shownText(activity, "茶杯头速通"));
        assertNotNull(shownText(activity, "没有更多了"));
        assertEquals("单机游戏", text(activity, R.id.tv_toolbar_title));
    }

    @Test
    public void categoryTabListsTheRoomsOfACategory() throws Exception {
        HomeActivity home = openHome();
        home.findViewById(R.id.rd_btn_category).performClick();
        ViewGroup tab = (ViewGroup) home.categoryFragment.getView();
        // Both the category name and the all-rooms tab appear only once the category list has
        // loaded.
        await(() -> shownText(tab, "单机游戏") != null && shownText(tab, "全部") != null);
        shownText(tab, "单机游戏").performClick();
        ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager_category);
        // Clicking a category moves the pager to its page, index 4 for this category.
        assertEquals(4, pager.getCurrentItem());
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        await(() -> shownText(page.getView(), "空洞骑士速通") != null);
        ViewGroup rooms = (ViewGroup) page.getView();
        assertNotNull(shownText(rooms, "黑暗之魂通关"));
        // Rooms from other categories must not appear on this page.
        assertNull(shownText(rooms, "甜甜的王者时间"));
        // the footer asks for the next page
        shownText(rooms, "点击加载更多").performClick();
        await(() -> shownText(rooms, "茶杯头速通") != null);
    }

    @Test
    public void searchFindsRoomsByKeywordAndRefusesAnEmptyOne() throws Exception {
        HomeActivity home = openHome();
        home.findViewById(R.id.img_search_category).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        SearchActivity search = start(SearchActivity.class, intent);

        search.findViewById(R.id.search_btn).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // An empty keyword is refused before any request, so the loading indicator never shows.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.search_loading).getVisibility());

        search.searchInput.setText("甜甜");
        // Typing text makes the clear button visible.
        assertEquals(View.VISIBLE, search.clearButton.getVisibility());
        search.findViewById(R.id.search_btn).performClick();
        await(() -> search.adapter != null && shownText(search, "甜甜的王者时间") != null);
        // Exactly one room matches the keyword.
        assertEquals(1, search.adapter.getItemCount());
    }

    @Test
    public void tappingARoomStartsThePlayerWithItsRoomId() throws Exception {
        HomeActivity home = openHome();
        View room = (View) shownText(home.liveFragment.getView(), "甜甜的王者时间").getParent();
        room.findViewById(R.id.img_item_general).performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("10003", player.getStringExtra("roomId"));
    }

    @Test
    public void homeWithoutTheServerOffersReloadAndReloadShowsTheRooms() throws Exception {
        // With the server stopped the first load fails, so Home shows its no-network layout.
        ApiServer.stop();
        HomeActivity home = startHome();
        await(() -> home.findViewById(R.id.no_network_layout).isShown());
        ApiServer.start();
        home.findViewById(R.id.network_error_reload).performClick();
        await(() -> shownText(home.liveFragment.getView(), "甜甜的王者时间") != null);
        // After a successful reload the no-network layout is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.no_network_layout).getVisibility());
    }

    /** HomeActivity once its live tab shows the server's rooms. */
    private HomeActivity openHome() throws Exception {
        HomeActivity home = startHome();
        // Waiting for both a replay section and a category row means the whole home reply has been
        // bound, not only its first rows.
        await(() -> home.liveFragment.getView() != null && shownText(home.liveFragment.getView(), "精彩回顾") != null
                && shownText(home.liveFragment.getView(), "单机游戏") != null);
        return home;
    }

    /**
     * HomeActivity as SplashRunnable starts it, laid out before the server's first reply arrives
     * (as on a phone, whatever the speed of the stand-in).
     */
    private HomeActivity startHome() throws Exception {
        return ApiServer.holdingReplies(() -> start(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)));
    }

    /** A finger pulling the view down by dy and letting go. */
    private static void drag(View view, float dy) {
        // All events share the down time t; their event times step 20 ms apart.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves step the finger down by dy/10 each; with dy = 400 the y positions run 50,
            // 90, … 410.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, 10 + dy * i / 10, 0));
        }
        // The release comes 20 ms after the last move, at the full distance.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, 10 + dy, 0));
    }
}
