package tutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvelor.platform.hgtv.message.BoolMsg;
import com.lanvelor.platform.hgtv.message.HistoryListMsg;
import com.lanvelor.platform.hgtv.message.IntMsgD;
import com.lanvelor.platform.hgtv.message.MarkerMsgAq;
import com.lanvelor.platform.hgtv.message.TripleStringMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

import com.facebook.soloader.SoLoader;

/** ApiServiceImpl as the screens use it: Volley to the stand-in API server, results as bus events. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceImplTest {

    @BeforeClass
    public static void beforeApplication() {
        SoLoader.setInTestMode();
    }
    private final List<Object> events = new ArrayList<Object>();
    private ApiService api;

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        EventBus.getDefault().register(this);
        api = new ApiServiceImpl(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ApiServer.stop();
    }

    /** Runs the main looper (where Volley delivers) until an event of this type came, at most 10 s. */
    private <T> T await(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object e : events) {
                if (type.isInstance(e)) {
                    events.remove(e);
                    return type.cast(e);
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + events);
    }

    @Test
    public void historyListArrivesAsBeans() throws Exception {
        api.loadHistory("token-10001", 0, 10);
        HistoryListMsg msg = await(HistoryListMsg.class);
        assertEquals(1, msg.history.size());
        assertEquals(10003, msg.history.get(0).getRoom_id());
        assertEquals("甜甜", msg.history.get(0).getNickname());
    }

    @Test
    public void anchorApplicationPutsTheUserInReview() throws Exception {
        api.queryGameZone("token-10001");
        assertEquals(1, await(IntMsgD.class).value);
        String photos = "[\"http://static.streamsite.example/a.jpg\",\"http://static.streamsite.example/b.jpg\","
                + "\"http://static.streamsite.example/c.jpg\"]";
        api.registerAccount("token-10001", "张三", "11010519491231002X", photos, 1);
        assertTrue(await(BoolMsg.class).flag);
        api.queryGameZone("token-10001");
        assertEquals(2, await(IntMsgD.class).value);
    }

    @Test
    public void registeringATakenPhoneIsReportedAsRepeated() throws Exception {
        api.register(new TripleStringMsg("13800000001", "e10adc3949ba59abbe56e057f20f883e", "000000"));
        await(MarkerMsgAq.class);
    }
}
