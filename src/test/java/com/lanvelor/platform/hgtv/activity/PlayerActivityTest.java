package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.lanvelor.hahalive.R;
import com.lanvelor.mediasdk.videoplayer.IjkVideoView;
import com.lanvelor.platform.hgtv.tcp.result.LoginTcpResult;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.ApiServer;
import standin.ChatViewer;
import standin.StandInServers;
import standin.UserStore;
import tutu.ServerController;

/**
 * The live room (PlayerActivity) opened the way the home list opens it, against the stand-in
 * servers: room 10002 of anchor 峡谷老王, viewer 小哈 (10001).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HGApplicaiton.class)
public class PlayerActivityTest {
    private ActivityController<PlayerActivity> controller;

    @BeforeClass
    public static void beforeApplication() {
        SoLoader.setInTestMode();
        StandInServers.start();
    }

    @Before
    public void setUp() throws Exception {
        // A fresh bus: the screens of earlier tests are still registered on the old one.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        EventBus.getDefault().register(RuntimeEnvironment.getApplication());
        ApiServer.start();
        StandInServers.resetRooms();
        if (HGApplicaiton.getUserInfo() == null) {
            new ServerController().getUserSession(RuntimeEnvironment.getApplication());
            await(() -> HGApplicaiton.getUserInfo() != null);
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        HGApplicaiton.setLoginTcpResult(null);
        ApiServer.stop();
    }

    @Test
    public void roomOpensAndPlaysTheStream() throws Exception {
        final PlayerActivity room = openRoom(null);
        final IjkVideoView player = find(room, IjkVideoView.class);
        await(player::isPlaying);
        assertTrue(player.getVideoPath().startsWith("http://live.streamsite.example/live/10002.flv"));
        assertNotNull(findText(room, "【峡谷老王】钻石局上分"));
    }

    @Test
    public void switchesDefinition() throws Exception {
        final PlayerActivity room = openRoom(null);
        final IjkVideoView player = find(room, IjkVideoView.class);
        await(player::isPlaying);
        assertTrue(player.getVideoPath().contains("?type=1&"));
        room.findViewById(R.id.btn_SHD).performClick();
        await(() -> player.getVideoPath().contains("?type=2&") && player.isPlaying());
        assertEquals(room.getString(R.string.player_definition_hd),
                ((TextView) room.findViewById(R.id.topview_right_button)).getText().toString());
    }

    @Test
    public void showsChatOfAnotherViewerAndSendsItsOwn() throws Exception {
        final PlayerActivity room = openRoom("13800000001");
        awaitChat(room, room.getString(R.string.connect_success));
        try (ChatViewer other = new ChatViewer(UserStore.byUid(10003), 10002)) {
            other.say("主播好厉害");
            awaitChat(room, "主播好厉害");
            assertNotNull(findText(room, "甜甜:"));

            ((EditText) room.findViewById(R.id.input_chat)).setText("来了来了");
            room.findViewById(R.id.send_chat_content).performClick();
            awaitChat(room, "来了来了");
            assertTrue(other.receives(0x2302, "来了来了"));
            assertEquals("", ((EditText) room.findViewById(R.id.input_chat)).getText().toString());
        }
    }

    /** Logs the viewer in (null: a guest) and opens room 10002 as the home list's RoomClickListener does. */
    private PlayerActivity openRoom(String account) throws Exception {
        if (account != null) {
            UserStore.User user = UserStore.byAccount(account);
            LoginTcpResult login = new LoginTcpResult();
            login.uid = user.uid;
            login.token = user.token;
            login.nickname = user.nickname;
            HGApplicaiton.setLoginTcpResult(login);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra("roomId", "10002");
        intent.putExtra("roomName", "钻石局上分");
        intent.putExtra("roomImageUrl", "http://static.streamsite.example/room/10002.png");
        intent.putExtra("masterName", "峡谷老王");
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        return controller.get();
    }

    /** Waits until the chat list shows the text. */
    private static void awaitChat(PlayerActivity room, String text) throws Exception {
        final ViewGroup list = (ViewGroup) room.findViewById(R.id.chat_list);
        await(() -> findText(list, text) != null);
    }

    /** Runs the main looper 20 ms at a time until the condition holds, at most 10 s. */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static <T extends View> T find(Activity activity, Class<T> type) {
        for (View v : views((ViewGroup) activity.getWindow().getDecorView())) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        return null;
    }

    private static TextView findText(Activity activity, String text) {
        return findText((ViewGroup) activity.getWindow().getDecorView(), text);
    }

    /** The TextView with this text under the root, or null. */
    private static TextView findText(ViewGroup root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
        }
        return null;
    }

    private static List<View> views(ViewGroup root) {
        List<View> all = new ArrayList<View>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) all.get(i);
                for (int j = 0; j < g.getChildCount(); j++) {
                    all.add(g.getChildAt(j));
                }
            }
        }
        return all;
    }
}
