/*
 * Drives the app's own services (ServerController, LoginServiceImpl, ChatRequestService) against
 * the servers in the standin package. It checks what they do through the EventBus events they post
 * and the toasts Robolectric records. setUp must run its steps in order: session lookup, account
 * login, room info, then room entry. Each step waits for its answering event before the next step
 * reads what was stored in HGApplicaiton. The test then opens a second, separate connection for
 * the anchor.
 */
package tutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanvelor.hahalive.AppTestSupport;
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
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.ApiServer;
import standin.ChatViewer;
import standin.UserStore;

/**
 * The live room's chat connection as PlayerActivity joins it (session, room lookup, enter with
 * the signed token), against the stand-in servers: the anchor, on another connection, mutes the
 * viewer, whose chat is then refused.
 */
@Config(application = Application.class)
public class LiveRoomChatTest extends AppTestSupport {
    /**
     * Serves both as the room id and as the uid looked up for the anchor's account
     * (UserStore.byUid(ROOM)).
     */
    private static final int ROOM = 10002;
    /**
     * Receives every posted event. CopyOnWriteArrayList lets the posting thread append while the
     * test thread scans the list in awaitEvent and in the final stream check.
     */
    private final List<Object> events = new CopyOnWriteArrayList<Object>();
    private Application context;

    /**
     * The parameter type is Object and EventBus event inheritance is on by default, so every
     * posted event reaches this method.
     */
    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    @Before
    public void enterRoom() throws Exception {
        ApiServer.start();
        context = RuntimeEnvironment.getApplication();
        // As the app's start does (CommonAction's folders hang on it).
        IocApplication.appContext = context;
        // Registered before the first request, so no answer can be posted before the list records
        // it.
        EventBus.getDefault().register(this);
        new ServerController().getUserSession(context);
        awaitEvent(events, MarkerMsgAm.class, m -> true);
        new LoginServiceImpl(context).loginByAccount(new AccountLoginMsg("13800000001", CryptoUtils.md5("123456")));
        // The login result must be in HGApplicaiton before the room entry below, which reads its
        // uid and token from there.
        HGApplicaiton.setLoginTcpResult(awaitEvent(events, LoginSuccessMsg.class, m -> true).loginTcpResult);
        new LoginServiceImpl(context).fetchUserInfo(ROOM);
        HGApplicaiton.setServerConfig(awaitEvent(events, TcpResultMsg.class, m -> true).result);
        String token = HGApplicaiton.getLoginTcpResult().token;
        // The enter credential is the Unix time in seconds followed directly by the token, with no
        // separator, Blowfish-encrypted through EncodeUtils.
        new ChatRequestService(context).onMessage(HGApplicaiton.getLoginTcpResult().uid, ROOM, 1,
                EncodeUtils.blowFishEncrypt(System.currentTimeMillis() / 1000 + token));
        // Only a BoolIntMsg whose flag is true counts as having entered the room.
        assertTrue(awaitEvent(events, BoolIntMsg.class, m -> true).flag);
    }

    @After
    public void tearDown() {
        new ChatRequestService(context).onStop();
    }

    @Test
    public void theAnchorMutesAViewerWhoseChatIsThenRefused() throws Exception {
        // try-with-resources closes the anchor's connection when the test ends, even if an
        // assertion fails.
        try (ChatViewer anchor = new ChatViewer(UserStore.byUid(ROOM), ROOM)) {
            anchor.mute(HGApplicaiton.getLoginTcpResult().uid, "小哈", 10);
            ForbiddenSpeakMsg muted = awaitEvent(events, ForbiddenSpeakMsg.class, m -> true);
            // forbidTime arrives as text, so the 10 sent above is compared as "10".
            assertEquals("10", muted.forbidTime);
            assertNotNull(awaitEvent(events, TextFlagMsg.class, m -> m.checked));
            new ChatRequestService(context).onDetail(HGApplicaiton.getLoginTcpResult().uid, "", "小哈", "还能说话吗");
            String refused = context.getString(com.lanvelor.hahalive.R.string.sendchat_fail);
            // The refusal shows only as a toast, so the test waits until Robolectric's latest
            // toast text equals sendchat_fail.
            await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
            // Every event is recorded, so a ChatInfo carrying the sent line would show that the
            // line got through despite the mute.
            assertTrue(events.stream().noneMatch(e -> e instanceof ChatInfo && "还能说话吗".equals(((ChatInfo) e).info)));
        }
    }
}
