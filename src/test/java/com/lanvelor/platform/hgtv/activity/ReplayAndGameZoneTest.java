/*
 * Tests replay playback in VideoActivity and the game zone in GameZoneActivity, each reached from
 * the home screen's live list against the API server started in setUp. openHome waits until the
 * list has bound its replay and game-area rows. open builds each screen while ApiServer holds its
 * replies, so the first layout happens before any data arrives. Paged lists are checked by
 * flinging to the end with scrollToEnd, which makes each list load its next page of 10. Screens
 * started by taps are read from the shadow and then built with open.
 */
package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.hahalive.R;
import com.lanvelor.mediasdk.videoplayer.IjkVideoView;
import com.lanvelor.platform.hgtv.fragment.VideoFragment;
import com.lanvelor.platform.hgtv.fragment.VideoInGameZoneFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/**
 * Replays (VideoActivity) and game zones (GameZoneActivity) opened from the home list, against
 * the stand-in servers (stubs/data/api.json: room 10006 has 12 replays, game zone 4 has 11 live
 * rooms and the same 12 replays).
 */
@Config(application = HGApplicaiton.class)
public class ReplayAndGameZoneTest extends AppTestSupport {

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
    }

    @Test
    public void replayFromTheHomeListPlaysListsPagesAndSwitches() throws Exception {
        HomeActivity home = openHome();
        ViewGroup live = (ViewGroup) home.liveFragment.getView();
        ((View) shownText(live, "无伤打法").getParent()).findViewById(R.id.img_item_general).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        VideoActivity video = open(VideoActivity.class, intent);

        // not on Wi-Fi with "Wi-Fi only" on: the player waits for the user's choice
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(video.getString(R.string.network_quality_change_tips),
                ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        // goto_login is the accepting button. After it the replay's file is loaded.
        tip.findViewById(R.id.goto_login).performClick();
        IjkVideoView player = find(video, IjkVideoView.class);
        // A buffer of 100 percent shows the whole file has been read.
        await(() -> "http://static.streamsite.example/video/506.mp4".equals(player.getVideoPath())
                && player.getBufferPercentage() == 100);

        // details tab: the room's anchor and notice, the replay's play count
        ViewPager pager = (ViewPager) video.findViewById(R.id.viewpager_player);
        // Page 1 of the pager is the details tab.
        pager.setCurrentItem(1);
        await(() -> shownText(video, "不死人的旅程") != null);
        // The play count comes with the replay's data.
        assertNotNull(shownText(video, "播放次数:2101"));

        // video tab: the room's replays, ten, then the rest at the end of the list
        pager.setCurrentItem(0);
        VideoFragment list = (VideoFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // The first page brings 10 replays.
        await(() -> list.getItemCount() == 10);
        RecyclerView grid = (RecyclerView) list.getView().findViewById(R.id.recycler_fragment_video);
        // Reaching the end of the grid loads the remaining 2, for 12 in all.
        scrollToEnd(grid);
        await(() -> list.getItemCount() == 12);
        // A second fling brings the last replay into view, because only visible rows are bound.
        scrollToEnd(grid);
        await(() -> shownText(grid, "黑暗之魂 第1集") != null);

        // another replay of the room plays in the same player
        ((View) shownText(grid, "黑暗之魂 第1集").getParent()).findViewById(R.id.img_my_live).performClick();
        await(() -> "http://static.streamsite.example/video/601.mp4".equals(player.getVideoPath()));
        // The switch also rewrites the activity's video_id extra and its title bar.
        assertEquals("601", video.getIntent().getStringExtra("video_id"));
        assertEquals("黑暗之魂 第1集", ((TextView) video.findViewById(R.id.topview_title_txtv)).getText().toString());

        // the share sheet shares what plays now
        video.findViewById(R.id.share_button).performClick();
        // The share sheet opens under the tag ShareFragment.
        await(() -> video.getSupportFragmentManager().findFragmentByTag("ShareFragment") != null);
    }

    @Test
    public void gameZoneFromTheGameAreaListShowsItsInfoRoomsAndVideosAndEntersTheOfficialRoom() throws Exception {
        HomeActivity home = openHome();
        // The game-area row that openHome waited for.
        View area = home.findViewById(R.id.recycler_game_area);
        ((View) shownText(area, "单机游戏").getParent()).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GameZoneActivity.class.getName(), intent.getComponent().getClassName());
        GameZoneActivity zone = open(GameZoneActivity.class, intent);

        await(() -> "单机游戏".equals(((TextView) zone.findViewById(R.id.game_zoom_game_name)).getText().toString()));
        // The size is shown with a leading slash.
        assertEquals("/12G", ((TextView) zone.findViewById(R.id.game_zoom_game_size)).getText().toString());

        // live tab: the game's live rooms, ten, then the eleventh at the end of the list
        RecyclerView rooms = (RecyclerView) zone.findViewById(R.id.recycler_live_in_game_zone);
        // The adapter holds one row beyond the rooms, so 10 rooms give a count of 11 and all 11
        // give 12.
        await(() -> rooms.getAdapter().getItemCount() == 10 + 1);
        scrollToEnd(rooms);
        await(() -> rooms.getAdapter().getItemCount() == 11 + 1);
        scrollToEnd(rooms);
        await(() -> shownText(rooms, "茶杯头速通") != null);

        // video tab: the game's replays, ten, then the other two
        zone.findViewById(R.id.video_layout).performClick();
        ViewPager pager = (ViewPager) zone.findViewById(R.id.viewpager_zoom);
        // Tapping video_layout moves the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        VideoInGameZoneFragment videos = (VideoInGameZoneFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        await(() -> videos.getItemCount() == 10);
        RecyclerView videoGrid = (RecyclerView) videos.getView().findViewById(R.id.recycler_fragment_video);
        scrollToEnd(videoGrid);
        await(() -> videos.getItemCount() == 12);
        scrollToEnd(videoGrid);
        await(() -> shownText(videoGrid, "黑暗之魂 第1集") != null);
        ((View) shownText(videoGrid, "黑暗之魂 第1集").getParent()).findViewById(R.id.img_room).performClick();
        Intent replay = shadowOf(zone).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), replay.getComponent().getClassName());
        VideoActivity video = open(VideoActivity.class, replay);
        // The video_url extra appears only after the replay has been looked up, so it is polled.
        await(() -> video.getIntent().getStringExtra("video_url") != null);
        assertEquals("http://static.streamsite.example/video/601.mp4", video.getIntent().getStringExtra("video_url"));

        // the description, then the official room
        zone.findViewById(R.id.game_zoom_game_describe).performClick();
        // The description opens in a dialog, and findDialogText looks through the latest dialog's
        // window.
        await(() -> findDialogText("一个人的冒险：魂系、银河城与速通"));
        zone.findViewById(R.id.game_zone_enterroom).performClick();
        Intent player = shadowOf(zone).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The official room button starts PlayerActivity for room 10006.
        assertEquals("10006", player.getStringExtra("roomId"));
    }

    /** HomeActivity as the splash starts it, once its live list ends with the replay and game-area rows. */
    private HomeActivity openHome() throws Exception {
        HomeActivity home = open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Every poll scrolls the live list to its last row because the replay and game-area rows
        // are bound only once they are in view.
        await(() -> {
            if (home.liveFragment.getView() == null) {
                return false;
            }
            RecyclerView list = (RecyclerView) home.liveFragment.getView().findViewById(R.id.recycler_view_live_home);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            View area = home.findViewById(R.id.recycler_game_area);
            return area != null && shownText(area, "单机游戏") != null
                    && shownText(home.liveFragment.getView(), "无伤打法") != null;
        });
        return home;
    }

    /** A finger flinging the list to its end, until it settles (idle). */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        // smoothScrollToPosition acts like a fling. Waiting for SCROLL_STATE_IDLE ensures that the
        // rows at the end have been bound and any next-page load has been triggered.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The screen as started with this Intent, laid out before the server's first reply. */
    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // holdingReplies keeps the server's answers back until start returns, so the screen is
        // laid out with no data.
        return ApiServer.holdingReplies(() -> start(type, intent));
    }

    private static boolean findDialogText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog counts only if it is still showing and its decor view contains the
        // text.
        return d != null && d.isShowing() && shownText(d.getWindow().getDecorView(), text) != null;
    }
}
