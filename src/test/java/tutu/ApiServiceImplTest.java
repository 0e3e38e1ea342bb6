/*
 * Calls ApiServiceImpl directly against ApiServer and checks the messages it posts on greenrobot's
 * default EventBus. setUp registers a catch-all subscriber, so every posted event lands in events,
 * and the typed await waits there for one of the requested class. Tokens, phones and ids refer to
 * the server's seeded accounts.
 */
package tutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.platform.hgtv.message.BoolMsg;
import com.lanvelor.platform.hgtv.message.HistoryListMsg;
import com.lanvelor.platform.hgtv.message.IntMsgD;
import com.lanvelor.platform.hgtv.message.MarkerMsgAq;
import com.lanvelor.platform.hgtv.message.TripleStringMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

/** ApiServiceImpl as the screens use it: Volley to the stand-in API server, results as bus events. */
public class ApiServiceImplTest extends AppTestSupport {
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

    private <T> T await(Class<T> type) throws InterruptedException {
        // The predicate accepts any event, so the class alone selects the result.
        return awaitEvent(events, type, e -> true);
    }

    @Test
    public void historyListArrivesAsBeans() throws Exception {
        api.loadHistory("token-10001", 0, 10);
        HistoryListMsg msg = await(HistoryListMsg.class);
        assertEquals(1, msg.history.size());
        // The seeded history for this token holds a single room.
        assertEquals(10003, msg.history.get(0).getRoom_id());
        assertEquals("甜甜", msg.history.get(0).getNickname());
    }

    @Test
    public void anchorApplicationPutsTheUserInReview() throws Exception {
        api.queryGameZone("token-10001");
        // Before applying, the account's state is 1; after registerAccount succeeds the same query
        // returns 2.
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
        // The phone belongs to an existing seeded account, so the answer is a MarkerMsgAq; the
        // test passes once that event arrives.
        api.register(new TripleStringMsg("13800000001", "e14fcd72fc01736928c70c08a0328de5", "000000"));
        await(MarkerMsgAq.class);
    }
}
