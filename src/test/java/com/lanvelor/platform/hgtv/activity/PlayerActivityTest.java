/*
 * Drives the live-room activity end to end under Robolectric. Each test opens room 10002 through
 * openRoom or from the home list, then uses await to wait on the player, the chat list, dialogs or
 * toasts. It checks what the screen shows against UserStore records and against what ChatViewer
 * connections see. setUp starts ApiServer, clears the chat send throttle, makes sure a user
 * session exists and reports a connected Wi-Fi network, so rooms play without a prompt unless a
 * test changes that. The controller field holds the one activity a test builds, and tearDown runs
 * it through pause, stop and destroy after the test.
 */
package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.hahalive.R;
import com.lanvelor.hahalive.wxapi.WXEntryActivity;
import com.lanvelor.mediasdk.videoplayer.IjkVideoView;
import com.lanvelor.platform.hgtv.fragment.CommonWordsFragment;
import com.lanvelor.platform.hgtv.fragment.ShareFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;

import master.flame.danmaku.ui.widget.DanmakuView;
import standin.ApiServer;
import standin.ChatViewer;
import standin.StandInServers;
import standin.UserStore;
import tutu.CommonAction;
import tutu.ServerController;

/**
 * The live room (PlayerActivity) opened the way the home list opens it, against the stand-in
 * servers: room 10002 of anchor 峡谷老王, viewer 小哈 (10001).
 */
@Config(application = HGApplicaiton.class)
public class PlayerActivityTest extends AppTestSupport {
    /**
     * Set by each test that builds a PlayerActivity and read by tearDown; it stays null in a test
     * that never builds one.
     */
    private ActivityController<PlayerActivity> controller;

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        // The 3-second chat limit is a static stamp on the real clock; a fresh app starts at 0.
        ReflectionHelpers.setStaticField(CommonAction.class, "lastClickTime", 0L);
        // The session is fetched only when no user info is present yet, and the await is needed
        // because getUserSession returns before the user info is filled in.
        if (HGApplicaiton.getUserInfo() == null) {
            new ServerController().getUserSession(RuntimeEnvironment.getApplication());
            await(() -> HGApplicaiton.getUserInfo() != null);
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is the default so a room plays at once; onMobileDataAsksBeforePlaying replaces it
        // with TYPE_MOBILE to get the confirmation dialog instead.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Finishes the lifecycle that setup() began, so the activity does not outlive the test
            // that built it.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void roomOpensFromTheHomeListAndPlaysTheStream() throws Exception {
        final HomeActivity home = start(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The home list fills from the API server after the fragment's view exists, so both the
        // view and the row title are polled for.
        await(() -> home.liveFragment.getView() != null
                && findText((ViewGroup) home.liveFragment.getView(), "钻石局上分") != null);
        ((View) findText((ViewGroup) home.liveFragment.getView(), "钻石局上分").getParent())
                .findViewById(R.id.img_item_general).performClick();
        // Under Robolectric the click only records the intent, so the test builds PlayerActivity
        // from that same intent to use the extras the home list put in.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        final PlayerActivity room = controller.get();
        final IjkVideoView player = find(room, IjkVideoView.class);
        await(player::isPlaying);
        // startsWith is used because the path carries a query after the room's stream address;
        // switchesDefinition checks the type parameter in that query.
        assertTrue(player.getVideoPath().startsWith("http://live.streamsite.example/live/10002.flv"));
        assertNotNull(findText(room, "【峡谷老王】钻石局上分"));
        // The screen is kept on while the room is in front only.
        controller.pause();
        // ShadowPowerManager hands back the most recently created wake lock; pausing must release
        // it and resuming must take it again.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void onMobileDataAsksBeforePlaying() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a mobile connection, under which the room must hold back the stream until the
        // user agrees.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        final PlayerActivity room = openRoom(null);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(room.getString(R.string.network_quality_change_tips),
                ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        final IjkVideoView player = find(room, IjkVideoView.class);
        // A null path shows that playback has not been started while the dialog is up.
        assertEquals(null, player.getVideoPath());
        // The dialog's goto_login button is the one that agrees, and after it the stream must
        // start.
        ask.findViewById(R.id.goto_login).performClick();
        await(player::isPlaying);
    }

    @Test
    public void showsThatTheAnchorStopped() throws Exception {
        final PlayerActivity room = openRoom(null);
        final IjkVideoView player = find(room, IjkVideoView.class);
        await(player::isPlaying);
        // An admin bans the room: the stream ends, the room info says it stopped.
        try (InputStream in = new URL("http://api.streamsite.example/service/stream/ban?access_token=token-10009&room_id=10002").openStream()) {
            in.read();
        }
        final View exit = room.findViewById(R.id.layout_anchor_leave_exit_room);
        // The leave layout is shown once the room learns that the stream ended, which happens
        // after the ban, so it is polled for.
        await(() -> exit.getVisibility() == View.VISIBLE);
        assertEquals(room.getString(R.string.anchor_has_stop),
                ((TextView) room.findViewById(R.id.tv_anchor_leave_tips)).getText().toString());
        assertTrue(!player.isPlaying());
        // The exit button on the leave layout must finish the activity.
        room.findViewById(R.id.tv_anchor_leave_exit_room).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void saysWhenTheRoomInfoFails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        // Only roomId is given, and the API server has no room 19999, so the room-info request
        // fails and the room reports that with a toast.
        intent.putExtra("roomId", "19999");
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        await(() -> "房间不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void switchesDefinition() throws Exception {
        final PlayerActivity room = openRoom(null);
        final IjkVideoView player = find(room, IjkVideoView.class);
        await(player::isPlaying);
        // Playback starts with type=1; tapping btn_SHD must restart it with type=2 and put the HD
        // label on topview_right_button.
        assertTrue(player.getVideoPath().contains("?type=1&"));
        room.findViewById(R.id.btn_SHD).performClick();
        await(() -> player.getVideoPath().contains("?type=2&") && player.isPlaying());
        assertEquals(room.getString(R.string.player_definition_hd),
                ((TextView) room.findViewById(R.id.topview_right_button)).getText().toString());
    }

    @Test
    public void showsChatOfAnotherViewerAndSendsItsOwn() throws Exception {
        // Account 13800000001 is viewer 10001, the same user whose balance
        // watchingFiveMinutesEarnsBeans checks.
        final PlayerActivity room = openRoom("13800000001");
        // The connect_success line marks the chat connection as up, so the other viewer's message
        // goes to a room that is already connected.
        awaitChat(room, room.getString(R.string.connect_success));
        // A second chat connection, as user 10003 in room 10002, which try-with-resources closes
        // at the end of the block.
        try (ChatViewer other = new ChatViewer(UserStore.byUid(10003), 10002)) {
            other.say("主播好厉害");
            awaitChat(room, "主播好厉害");
            // The sender's name appears in its own text view, followed by a colon.
            assertNotNull(findText(room, "甜甜:"));

            ((EditText) room.findViewById(R.id.input_chat)).setText("来了来了");
            room.findViewById(R.id.send_chat_content).performClick();
            awaitChat(room, "来了来了");
            // other.receives is called with 0x2302 and the text to confirm that the message this
            // viewer sent reached the other connection.
            assertTrue(other.receives(0x2302, "来了来了"));
            // A successful send must clear the input.
            assertEquals("", ((EditText) room.findViewById(R.id.input_chat)).getText().toString());
        }
    }

    @Test
    public void sendsACommonWord() throws Exception {
        final PlayerActivity room = openRoom("13800000001");
        awaitChat(room, room.getString(R.string.connect_success));
        // The words come from the API server as the room opens; a tap before they came shows an empty list.
        Object chat = ReflectionHelpers.getField(room, "chatFragment");
        // chatFragment.commonWords is read by reflection and polled until the load from the API
        // server has filled it.
        await(() -> ReflectionHelpers.getField(chat, "commonWords") != null);
        try (ChatViewer other = new ChatViewer(UserStore.byUid(10003), 10002)) {
            room.findViewById(R.id.common_words_text).performClick();
            await(() -> room.getSupportFragmentManager().findFragmentByTag(CommonWordsFragment.TAG) != null);
            final ViewGroup words = (ViewGroup) ((CommonWordsFragment) room.getSupportFragmentManager()
                    .findFragmentByTag(CommonWordsFragment.TAG)).getView();
            // Waits for a word other than the one to be tapped, so the sheet's list is known to be
            // bound before the click.
            await(() -> findText(words, "下一把带我") != null);
            findText(words, "666").performClick();
            awaitChat(room, "666");
            assertTrue(other.receives(0x2302, "666"));
            // The sheet must close itself after a word is sent.
            await(() -> room.getSupportFragmentManager().findFragmentByTag(CommonWordsFragment.TAG) == null);
        }
    }

    @Test
    public void blocksAndUnblocksAViewersChat() throws Exception {
        final PlayerActivity room = openRoom("13800000001");
        awaitChat(room, room.getString(R.string.connect_success));
        try (ChatViewer sweet = new ChatViewer(UserStore.byUid(10003), 10002);
             ChatViewer master = new ChatViewer(UserStore.byUid(10004), 10002)) {
            sweet.say("主播好厉害");
            awaitChat(room, "主播好厉害");
            // Tapping a sender's name opens a dialog: ignore_ignore_btn blocks that viewer, and
            // ignore_ignore_btn2 unblocks them again.
            findText(room, "甜甜:").performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ignore_ignore_btn).performClick();
            assertEquals("屏蔽成功", ShadowToast.getTextOfLatestToast());
            sweet.say("还在吗");
            // The second viewer speaks after the blocked one; once that later message shows, the
            // earlier one has had time to arrive, so its absence means it was filtered out.
            master.say("我也来了");
            awaitChat(room, "我也来了");
            assertEquals(null, findText(room, "还在吗"));
            findText(room, "甜甜:").performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ignore_ignore_btn2).performClick();
            assertEquals("已取消屏蔽", ShadowToast.getTextOfLatestToast());
            sweet.say("又来了");
            awaitChat(room, "又来了");
        }
    }

    @Test
    public void watchingFiveMinutesEarnsBeans() throws Exception {
        final PlayerActivity room = openRoom("13800000001");
        awaitChat(room, room.getString(R.string.connect_success));
        // remainingMinutes is static on PlayerActivity; waiting for 1 fixes the starting point
        // before time is moved on.
        await(() -> PlayerActivity.remainingMinutes == 1);
        final View bean = room.findViewById(R.id.get_bean);
        assertTrue(!bean.isSelected());
        // Five minutes pass: the chat server's clock moves on and the heartbeat timer ticks five times.
        StandInServers.passMinutes(5);
        for (int i = 0; i < 5; i++) {
            // Each run stands for one heartbeat tick of the room's timer, called directly so that
            // no real timer has to fire.
            new PlayerTimerTask(room).run();
        }
        // The bean button becomes selected once the reward can be collected, and the mission timer
        // view is selected at the same time.
        await(bean::isSelected);
        assertTrue(room.findViewById(R.id.full_mission_timer).isSelected());
        bean.performClick();
        await(() -> !bean.isSelected());
        assertEquals(room.getString(R.string.gethahadou_success) + "10" + room.getString(R.string.hahadou),
                ShadowToast.getTextOfLatestToast());
        // The viewer's balance rises by the 10 named in the toast, from 500 to 510.
        assertEquals(510, UserStore.byUid(10001).hahadou);
    }

    @Test
    public void showsDanmaku() throws Exception {
        final PlayerActivity room = openRoom(null);
        awaitChat(room, room.getString(R.string.connect_success));
        // The danmaku view is shown in the landscape layout; the qualifier change followed by
        // configurationChange puts the room into that layout.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        final DanmakuView danmaku = (DanmakuView) room.findViewById(R.id.view_danmuku);
        assertEquals(View.VISIBLE, danmaku.getVisibility());
        try (ChatViewer other = new ChatViewer(UserStore.byUid(10003), 10002)) {
            other.say("这波可以");
            // The visible items are read again on each poll, because a comment enters the view
            // only after the chat message arrives.
            await(() -> danmaku.getCurrentVisibleDanmakus().getItems().stream()
                    .anyMatch(d -> "这波可以".equals(String.valueOf(d.text))));
        }
    }

    @Test
    public void sendsAGiftThatTheChatAndTheGiftOverlayShow() throws Exception {
        final PlayerActivity room = openRoom("13800000001");
        awaitChat(room, room.getString(R.string.connect_success));
        room.findViewById(R.id.show_present_dialog_btn).performClick();
        final ViewGroup block = (ViewGroup) room.findViewById(R.id.present_block);
        // The gift panel loads its list from the API server, so the test waits until the gift name
        // and the figure 500 are shown.
        await(() -> findText(block, "棒棒糖") != null && findText(block, "500") != null);
        ((View) findText(block, "棒棒糖").getParent()).performClick();
        // Lets the main looper run the selection made by the click before the send button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        room.findViewById(R.id.dialog_send_present).performClick();
        // A sent gift shows in chat as its name followed by x and the count.
        awaitChat(room, "棒棒糖 x1");
        final ViewGroup overlay = (ViewGroup) room.findViewById(R.id.gift_con);
        await(() -> findText(overlay, "送出  棒棒糖") != null);
        assertNotNull(findText(overlay, "小哈"));
        // One 棒棒糖 costs 10, taking viewer 10001 from 500 to 490.
        assertEquals(490, UserStore.byUid(10001).hahadou);
    }

    @Test
    public void followsAndUnfollowsTheAnchor() throws Exception {
        // 甜甜 follows nobody yet; 小哈 already follows this room.
        final PlayerActivity room = openRoom("13800000003");
        final TextView follow = (TextView) room.findViewById(R.id.follow);
        final TextView fans = (TextView) room.findViewById(R.id.fans_number);
        // The fans count comes from the room info, so it is polled until it shows the one existing
        // follower.
        await(() -> "1".equals(fans.getText().toString()));
        assertEquals(room.getString(R.string.player_activity_subscribe), follow.getText().toString());
        // follow_info toggles between follow and unfollow; each tap changes both the label and the
        // fans count.
        room.findViewById(R.id.follow_info).performClick();
        await(() -> "2".equals(fans.getText().toString()));
        assertEquals(room.getString(R.string.player_activity_subscribed), follow.getText().toString());
        room.findViewById(R.id.follow_info).performClick();
        await(() -> room.getString(R.string.player_activity_subscribe).equals(follow.getText().toString()));
    }

    @Test
    public void listsTheRankAndTheAnchorsVideos() throws Exception {
        final PlayerActivity room = openRoom(null);
        awaitChat(room, room.getString(R.string.connect_success));
        // The anchor card's 笑点 are the anchor's own (room info), before a gift adds to them.
        await(() -> findText(room, "笑点:" + UserStore.byUid(10002).xiaodian) != null);
        try (ChatViewer other = new ChatViewer(UserStore.byUid(10003), 10002)) {
            // Gift 3, count 1, from viewer 10003 shows in chat as 火箭 x1; waiting for that line
            // makes sure the gift is recorded before the rank is opened.
            other.gift(10002, 3, 1);
            awaitChat(room, "火箭 x1");
        }
        room.findViewById(R.id.rank_layout).performClick();
        // The rank must list the giver together with the figure 100.
        await(() -> findText(room, "甜甜") != null && findText(room, "100") != null);
        room.findViewById(R.id.anchor_layout).performClick();
        final RecyclerView videos = (RecyclerView) room.findViewById(R.id.anchor_video_list);
        await(() -> {
            // RecyclerView binds only the rows in view, so each poll scrolls to the last item,
            // letting a later video get bound before findText searches.
            videos.scrollToPosition(videos.getAdapter().getItemCount() - 1);
            return findText(videos, "五杀集锦") != null;
        });
        assertNotNull(findText(room, "峡谷老王"));
        assertEquals(null, findText(room, "上分失败复盘"));
    }

    @Test
    public void sharesToWeChat() throws Exception {
        final PlayerActivity room = openRoom("13800000001");
        room.findViewById(R.id.share_button).performClick();
        await(() -> room.getSupportFragmentManager().findFragmentByTag("ShareFragment") != null);
        ShareFragment sheet = (ShareFragment) room.getSupportFragmentManager().findFragmentByTag("ShareFragment");
        sheet.getView().findViewById(R.id.share_weixin).performClick();
        // The share sheet starts its activity so that the application's shadow records it, not the
        // room's shadow.
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.lanvelor.hahalive.wxapi.WXEntryActivity", wechat.getComponent().getClassName());
        // Starting the entry activity with the recorded intent runs its handling, and its toast
        // reports the outcome.
        start(WXEntryActivity.class, wechat);
        await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aGuestWhoChatsIsSentToLogin() throws Exception {
        // A guest room: openRoom gets null, so nobody logs in.
        final PlayerActivity room = openRoom(null);
        ((EditText) room.findViewById(R.id.input_chat)).setText("大家好");
        room.findViewById(R.id.send_chat_content).performClick();
        Intent login = shadowOf(room).getNextStartedActivity();
        assertEquals(LoginControllerActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries the room id.
        assertEquals("10002", login.getStringExtra("roomId"));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        final PlayerActivity room = openRoom("13800000001");
        awaitChat(room, room.getString(R.string.connect_success));
        final ViewGroup list = (ViewGroup) room.findViewById(R.id.chat_list);
        // Row count before the send, compared after to show that no row was added.
        int rows = ((RecyclerView) list).getAdapter().getItemCount();
        ((EditText) room.findViewById(R.id.input_chat)).setText("   ");
        room.findViewById(R.id.send_chat_content).performClick();
        assertEquals(room.getString(R.string.input_to_try_send), ShadowToast.getTextOfLatestToast());
        // An await whose condition is already true still gives queued work a turn before the rows
        // are counted again.
        await(() -> true);
        assertEquals(rows, ((RecyclerView) list).getAdapter().getItemCount());
    }

    /** Logs the viewer in (null: a guest) and opens room 10002 as the home list's RoomClickListener does. */
    private PlayerActivity openRoom(String account) throws Exception {
        // A null account leaves the viewer a guest.
        if (account != null) {
            login(account);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        // These extras match the ones the home list's click puts in, though
        // saysWhenTheRoomInfoFails shows the room also opens with roomId alone.
        intent.putExtra("roomId", "10002");
        intent.putExtra("roomName", "钻石局上分");
        intent.putExtra("roomImageUrl", "http://static.streamsite.example/room/10002.png");
        intent.putExtra("masterName", "峡谷老王");
        // setup() runs create, start, resume and visible, so the activity is on screen when it is
        // returned.
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        return controller.get();
    }

    /** Waits until the chat list shows the text. */
    private static void awaitChat(PlayerActivity room, String text) throws Exception {
        // findText searches the chat list's bound row views, so a line counts only once it is
        // shown.
        final ViewGroup list = (ViewGroup) room.findViewById(R.id.chat_list);
        await(() -> findText(list, text) != null);
    }
}
