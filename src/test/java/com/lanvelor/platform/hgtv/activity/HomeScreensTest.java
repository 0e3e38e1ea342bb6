package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.widget.BannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.ApiServer;
import standin.StandInServers;
import tutu.ApiUrls;

/**
 * The home screen as the app opens it (after the splash), its Live and Category tabs, "more" and
 * search, against the stand-in API server (stubs/data/api.json). A tall screen shows every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HGApplicaiton.class, qualifiers = "w360dp-h2400dp")
public class HomeScreensTest {

    private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    @BeforeClass
    public static void beforeApplication() {
        SoLoader.setInTestMode();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        StandInServers.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        ApiServer.stop();
    }

    @Test
    public void homeShowsRecommendedRoomsCategoriesReplaysAndBanners() throws Exception {
        HomeActivity home = openHome();
        ViewGroup live = (ViewGroup) home.liveFragment.getView();
        // recommended: the four most watched live rooms; then each category with live rooms
        for (String text : new String[] {"热门推荐", "甜甜的王者时间", "钻石局上分", "黑暗之魂通关", "打野教学",
                "英雄联盟", "王者荣耀", "单机游戏", "空洞骑士速通", "精彩回顾", "五杀集锦", "无伤打法"}) {
            assertNotNull(text, findText(live, text));
        }
        assertNull("no live room in 我的世界", findText(live, "我的世界"));
        final BannerView banner = (BannerView) home.findViewById(R.id.bannerView);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return banner.getAdapter() != null && banner.getAdapter().getCount() == 2;
            }
        });
    }

    @Test
    public void pullToRefreshReloadsTheHomePage() throws Exception {
        final HomeActivity home = openHome();
        final ViewGroup live = (ViewGroup) home.liveFragment.getView();
        View sweet = (View) findText(live, "甜甜的王者时间").getParent();
        assertNotNull(findText((ViewGroup) sweet, "5100"));
        // someone starts watching 甜甜's room on the server
        HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.getPlayStartUrl() + "?room_id=10003").openConnection();
        InputStream reply = c.getInputStream();
        reply.close();

        View list = home.findViewById(R.id.recycler_view_live_home);
        drag(home.findViewById(R.id.refresh_home_page), list.getHeight() / 2f);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return findText(live, "5101") != null;
            }
        });
    }

    @Test
    public void moreLoadsASectionPageByPage() throws Exception {
        HomeActivity home = openHome();
        View row = (View) findText((ViewGroup) home.liveFragment.getView(), "单机游戏").getParent();
        row.findViewById(R.id.tv_more_live).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreLiveActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("4", more.getStringExtra("id"));

        final MoreLiveActivity activity = open(MoreLiveActivity.class, more);
        // 11 live rooms in category 4: a page of 10, then the last one when the grid reaches its end
        await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.roomAdapter != null && activity.roomAdapter.getCount() == 11;
            }
        });
        assertNotNull(findText(activity, "黑暗之魂通关"));
        assertNotNull(findText(activity, "茶杯头速通"));
        assertNotNull(findText(activity, "没有更多了"));
        assertEquals("单机游戏", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }

    @Test
    public void categoryTabListsTheRoomsOfACategory() throws Exception {
        HomeActivity home = openHome();
        home.findViewById(R.id.rd_btn_category).performClick();
        final ViewGroup tab = (ViewGroup) home.categoryFragment.getView();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return findText(tab, "单机游戏") != null && findText(tab, "全部") != null;
            }
        });
        findText(tab, "单机游戏").performClick();
        ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager_category);
        assertEquals(4, pager.getCurrentItem());
        final Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return findText((ViewGroup) page.getView(), "空洞骑士速通") != null;
            }
        });
        final ViewGroup rooms = (ViewGroup) page.getView();
        assertNotNull(findText(rooms, "黑暗之魂通关"));
        assertNull(findText(rooms, "甜甜的王者时间"));
        // the footer asks for the next page
        findText(rooms, "点击加载更多").performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return findText(rooms, "茶杯头速通") != null;
            }
        });
    }

    @Test
    public void searchFindsRoomsByKeywordAndRefusesAnEmptyOne() throws Exception {
        HomeActivity home = openHome();
        home.findViewById(R.id.img_search_category).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        final SearchActivity search = open(SearchActivity.class, intent);

        search.findViewById(R.id.search_btn).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, search.findViewById(R.id.search_loading).getVisibility());

        search.searchInput.setText("甜甜");
        assertEquals(View.VISIBLE, search.clearButton.getVisibility());
        search.findViewById(R.id.search_btn).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return search.adapter != null && findText(search, "甜甜的王者时间") != null;
            }
        });
        assertEquals(1, search.adapter.getItemCount());
    }

    @Test
    public void tappingARoomStartsThePlayerWithItsRoomId() throws Exception {
        HomeActivity home = openHome();
        View room = (View) findText((ViewGroup) home.liveFragment.getView(), "甜甜的王者时间").getParent();
        room.findViewById(R.id.img_item_general).performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("10003", player.getStringExtra("roomId"));
    }

    @Test
    public void homeWithoutTheServerOffersReloadAndReloadShowsTheRooms() throws Exception {
        ApiServer.stop();
        final HomeActivity home = startHome();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return home.findViewById(R.id.no_network_layout).isShown();
            }
        });
        ApiServer.start();
        home.findViewById(R.id.network_error_reload).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return findText((ViewGroup) home.liveFragment.getView(), "甜甜的王者时间") != null;
            }
        });
        assertEquals(View.INVISIBLE, home.findViewById(R.id.no_network_layout).getVisibility());
    }

    /** HomeActivity once its live tab shows the server's rooms. */
    private HomeActivity openHome() throws Exception {
        final HomeActivity home = startHome();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return home.liveFragment.getView() != null
                        && findText((ViewGroup) home.liveFragment.getView(), "精彩回顾") != null
                        && findText((ViewGroup) home.liveFragment.getView(), "单机游戏") != null;
            }
        });
        return home;
    }

    /**
     * HomeActivity as SplashRunnable starts it, laid out before the server's first reply arrives
     * (as on a phone, whatever the speed of the stand-in).
     */
    private HomeActivity startHome() throws Exception {
        return ApiServer.holdingReplies(() -> open(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** A finger pulling the view down by dy and letting go. */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, 10 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, 10 + dy, 0));
    }

    /** Runs the main looper (Volley delivers there) 20 ms at a time until the condition holds, at most 10 s. */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static TextView findText(Activity activity, String text) {
        return findText((ViewGroup) activity.getWindow().getDecorView(), text);
    }

    /** The shown TextView with this text, or null. */
    private static TextView findText(ViewGroup root, String text) {
        List<View> views = new ArrayList<View>();
        views.add(root);
        while (!views.isEmpty()) {
            View v = views.remove(0);
            if (!v.isShown()) {
                continue;
            }
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }
}
