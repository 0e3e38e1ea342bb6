package tutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.soloader.SoLoader;
import com.lanvelor.ioc.application.IocApplication;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.message.AccountLoginMsg;
import com.lanvelor.platform.hgtv.message.BoolIntMsg;
import com.lanvelor.platform.hgtv.message.ForbiddenSpeakMsg;
import com.lanvelor.platform.hgtv.message.LoginSuccessMsg;
import com.lanvelor.platform.hgtv.message.MarkerMsgAm;
import com.lanvelor.platform.hgtv.message.TcpResultMsg;
import com.lanvelor.platform.hgtv.message.TextFlagMsg;
import com.lanvelor.platform.hgtv.tcp.result.ChatInfo;
import com.lanvelor.platform.hgtv.utils.CryptoUtils;
import com.lanvelor.platform.hgtv.utils.EncodeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import standin.ApiServer;
import standin.ChatViewer;
import standin.StandInServers;
import standin.UserStore;

/**
 * The live room's chat connection as PlayerActivity joins it (session, room lookup, enter with
 * the signed token), against the stand-in servers: the anchor, on another connection, mutes the
 * viewer, whose chat is then refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoomChatTest {
    private static final int ROOM = 10002;
    private final List<Object> events = new CopyOnWriteArrayList<Object>();
    private Application context;

    @BeforeClass
    public static void servers() throws Exception {
        SoLoader.setInTestMode();
        StandInServers.start();
    }

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    @Before
    public void enterRoom() throws Exception {
        ApiServer.start();
        StandInServers.resetRooms();
        context = RuntimeEnvironment.getApplication();
        // As the app's start does (CommonAction's folders hang on it).
        IocApplication.appContext = context;
        EventBus.getDefault().register(this);
        new ServerController().getUserSession(context);
        await(MarkerMsgAm.class, m -> true);
        new LoginServiceImpl(context).loginByAccount(new AccountLoginMsg("13800000001", CryptoUtils.md5("123456")));
        HGApplicaiton.setLoginTcpResult(await(LoginSuccessMsg.class, m -> true).loginTcpResult);
        new LoginServiceImpl(context).fetchUserInfo(ROOM);
        HGApplicaiton.setServerConfig(await(TcpResultMsg.class, m -> true).result);
        String token = HGApplicaiton.getLoginTcpResult().token;
        new ChatRequestService(context).onMessage(HGApplicaiton.getLoginTcpResult().uid, ROOM, 1,
                EncodeUtils.blowFishEncrypt(System.currentTimeMillis() / 1000 + token));
        assertTrue(await(BoolIntMsg.class, m -> true).flag);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        new ChatRequestService(context).onStop();
        ApiServer.stop();
    }

    @Test
    public void theAnchorMutesAViewerWhoseChatIsThenRefused() throws Exception {
        try (ChatViewer anchor = new ChatViewer(UserStore.byUid(ROOM), ROOM)) {
            anchor.mute(HGApplicaiton.getLoginTcpResult().uid, "小哈", 10);
            ForbiddenSpeakMsg muted = await(ForbiddenSpeakMsg.class, m -> true);
            assertEquals("10", muted.forbidTime);
            assertNotNull(await(TextFlagMsg.class, m -> m.checked));
            new ChatRequestService(context).onDetail(HGApplicaiton.getLoginTcpResult().uid, "", "小哈", "还能说话吗");
            String refused = context.getString(com.lanvelor.hahalive.R.string.sendchat_fail);
            for (int i = 0; i < 250 && !refused.equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
            assertTrue(events.stream().noneMatch(e -> e instanceof ChatInfo && "还能说话吗".equals(((ChatInfo) e).info)));
        }
    }

    /** Runs the main looper until an event of the type that matches arrived, at most about 5 s. */
    private <T> T await(Class<T> type, Predicate<T> match) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object e : events) {
                if (type.isInstance(e) && match.test(type.cast(e))) {
                    return type.cast(e);
                }
            }
            Thread.sleep(20);
        }
        return null;
    }
}
