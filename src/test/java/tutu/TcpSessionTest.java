/*
 * Checks the app's TCP log-in path through its real services and the HGApplicaiton statics they
 * fill. It covers the server lookup, an account login, and the log-in an application start
 * performs from a token saved in UserInfoStore. Results are read from the two event types this
 * class records, from Robolectric's toast, dialog and started-service shadows, and from
 * PropertyValues. Tests that start the application build a fresh HGApplicaiton, attach it to the
 * test context by reflection, then call onCreate. The last test breaks the stored server address
 * and advances the main looper's clock, so the app has to find the user server again.
 */
package tutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.lanvelor.biz.property.PropertyValues;
import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.activity.HomeActivity;
import com.lanvelor.platform.hgtv.localservice.SocketAliveService;
import com.lanvelor.platform.hgtv.message.AccountLoginMsg;
import com.lanvelor.platform.hgtv.message.LoginSuccessMsg;
import com.lanvelor.platform.hgtv.message.MarkerMsgAm;
import com.lanvelor.platform.hgtv.tcp.result.LoginTcpResult;
import com.lanvelor.platform.hgtv.tcp.result.ServerAddress;
import com.lanvelor.platform.hgtv.utils.CryptoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServers;
import standin.UserStore;

/** The TCP session against the stand-in load balancer and user server. */
@Config(application = Application.class)
public class TcpSessionTest extends AppTestSupport {
    /**
     * Holds only MarkerMsgAm and LoginSuccessMsg, the two types with subscribers below; other
     * events posted during a test are not kept.
     */
    private final List<Object> events = new CopyOnWriteArrayList<Object>();
    private Application context;
    private HGApplicaiton app;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The user-server address is static in HGApplicaiton. Clearing it means a value left by an
        // earlier test cannot satisfy the lookup assertions.
        HGApplicaiton.setUserInfo(null);
        // Registered before any request, so the answering events cannot be posted before they are
        // recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // app is set only by startApp, so tests that never start the application have nothing to
        // unbind.
        if (app != null) {
            PropertyBinder.unbind(app);
        }
    }

    @Subscribe
    public void onServerInfo(MarkerMsgAm msg) {
        events.add(msg);
    }

    @Subscribe
    public void onLogin(LoginSuccessMsg msg) {
        events.add(msg);
    }

    /**
     * Takes the first matching event of the type, with no further condition.
     */
    private <T> T awaitEvent(Class<T> type) throws InterruptedException {
        return awaitEvent(events, type, e -> true);
    }

    /** Starts HGApplicaiton on this test's base context, the way the framework does. */
    private void startApp() {
        app = new HGApplicaiton();
        // Application.attach is not public, so it is called by reflection. Without a base context
        // the ContextWrapper methods the application uses in onCreate would have nothing to
        // delegate to.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, context.getBaseContext()));
        // Called only after attach, the order the framework follows.
        app.onCreate();
    }

    /**
     * Leaves the store as a previous log-in would: a token and phone, plus the nickname "cached".
     * When the nickname later changes to the server's, that shows a fresh log-in answer arrived.
     */
    private void storeLogin(String phone, String token) {
        UserInfoStore store = new UserInfoStore(context);
        LoginTcpResult cached = new LoginTcpResult();
        cached.token = token;
        cached.nickname = "cached";
        store.saveLoginResult(cached);
        store.savePhone(phone);
    }

    @Test
    public void loadBalancerGivesTheUserServer() throws Exception {
        new ServerController().getUserSession(context);
        awaitEvent(MarkerMsgAm.class);
        // The lookup answer must name the configured host and, as its first port, the user
        // server's port.
        assertEquals(AppConfig.currentHost, HGApplicaiton.getUserInfo().host);
        assertEquals(StandInServers.USER_SERVER_PORT, HGApplicaiton.getUserInfo().ports[0]);
    }

    @Test
    public void accountLoginWithTheServersKey() throws Exception {
        new ServerController().getUserSession(context);
        awaitEvent(MarkerMsgAm.class);
        // The password goes in as the MD5 of the plain text, the same form the wrong-password test
        // uses.
        new LoginServiceImpl(context).loginByAccount(new AccountLoginMsg("13800000002", CryptoUtils.md5("123456")));
        LoginTcpResult result = awaitEvent(LoginSuccessMsg.class).loginTcpResult;
        UserStore.User user = UserStore.byAccount("13800000002");
        assertEquals(user.uid, result.uid);
        assertEquals(user.token, result.token);
        assertEquals(user.nickname, result.nickname);
        assertEquals(context.getString(R.string.login_successful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountLoginWithAWrongPasswordFails() throws Exception {
        new ServerController().getUserSession(context);
        awaitEvent(MarkerMsgAm.class);
        new LoginServiceImpl(context).loginByAccount(new AccountLoginMsg("13800000002", CryptoUtils.md5("654321")));
        // A failed login still posts LoginSuccessMsg, with a null loginTcpResult, so this wait
        // ends and the error toast can be checked.
        assertNull(awaitEvent(LoginSuccessMsg.class).loginTcpResult);
        assertEquals(context.getString(R.string.account_psw_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appStartLogsInWithTheStoredToken() throws Exception {
        UserStore.User user = UserStore.byAccount("13800000003");
        storeLogin(user.account, user.token);
        startApp();
        // Waits until the nickname is no longer the stored "cached" one, i.e. until the server's
        // log-in answer has replaced the cached result.
        await(() -> user.nickname.equals(HGApplicaiton.getLoginTcpResult().nickname));
        // The application start must have started SocketAliveService as the next recorded service.
        assertEquals(SocketAliveService.class.getName(),
                shadowOf(context).getNextStartedService().getComponent().getClassName());
        assertEquals(user.uid, HGApplicaiton.getLoginTcpResult().uid);
        assertEquals(user.nickname, HGApplicaiton.getLoginTcpResult().nickname);
        // The token also has to reach PropertyValues.loginToken, not only the login result.
        assertEquals(user.token, PropertyValues.loginToken.get());
    }

    @Test
    public void appStartWithAWrongTokenClearsTheStore() throws Exception {
        storeLogin("13800000003", "not-the-token");
        HomeActivity.tokenExpiredShown = false; // as in a new process (a log-out of another test sets it)
        standin.ApiServer.start();
        // HomeActivity is started before the application, so it is in front when the expired-token
        // dialog appears.
        HomeActivity home = start(HomeActivity.class, null);
        startApp();
        UserInfoStore store = new UserInfoStore(context);
        // Clearing is observed through the phone becoming empty. Token, phone and loginToken are
        // then all expected as "", not null.
        await(() -> store.getPhone().isEmpty());
        assertEquals("", store.getToken());
        assertEquals("", store.getPhone());
        assertEquals("", PropertyValues.loginToken.get());
        // The dialog may appear after the store is cleared, so the test waits until it exists and
        // is showing before reading tv_content.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(home.getString(R.string.account_has_invaild),
                AppTestSupport.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void failedHeartbeatLooksUpTheUserServerAgain() throws Exception {
        UserStore.User user = UserStore.byAccount("13800000003");
        storeLogin(user.account, user.token);
        startApp();
        await(() -> user.nickname.equals(HGApplicaiton.getLoginTcpResult().nickname));
        ServerAddress gone = new ServerAddress();
        gone.host = AppConfig.currentHost;
        gone.ports = new short[]{1}; // nothing listens there
        // Replaces the address found at start-up, so the next contact with the user server fails.
        HGApplicaiton.setUserInfo(gone);
        // Creates SocketAliveService so its work runs on the main looper advanced below.
        Robolectric.setupService(SocketAliveService.class);
        // Advances the main looper's clock by 150 seconds, so delayed tasks posted there run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(150, TimeUnit.SECONDS);
        // The port returns to the user server's only if the app looked the address up again after
        // the failure.
        await(() -> HGApplicaiton.getUserInfo().ports[0] == StandInServers.USER_SERVER_PORT);
        assertEquals(StandInServers.USER_SERVER_PORT, HGApplicaiton.getUserInfo().ports[0]);
    }
}
