/*
 * Base class for the Robolectric tests: per-JVM server startup, bus and preference reset before
 * each test, and teardown of screens, requests and login state after it. Screens opened through
 * start or open are recorded and ended in endApp. The waits turn the main looper in small steps
 * and sleep in real time between them, because replies come from server threads.
 */
package com.lanvelor.hahalive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.lanvelor.biz.module.upgrade.UpgradeManager;
import com.lanvelor.biz.property.PropertyValues;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.tcp.result.LoginTcpResult;
import com.lanvelor.platform.hgtv.utils.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.ApiServer;
import standin.StandInServers;
import standin.UserStore;
import tutu.LiveRoomState;
import tutu.PropertyBinder;
import tutu.VolleyQueue;

/**
 * What the Robolectric tests share: the app in test mode with the stand-in TCP servers up, each
 * test's Application alone on the static buses, the screens a test started (ended after it), a
 * logged-in user, and waiting on the main looper for the app's replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Controllers of the screens that start built, in order; endApp ends each one.
     */
    private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    /** Before the first Application: Fresco's native loader in test mode, the TCP servers (once per JVM). */
    @BeforeClass
    public static void beforeApplication() {
        SoLoader.setInTestMode();
        StandInServers.start();
    }

    /**
     * The buses are static: the Applications and modules of earlier tests are still registered,
     * so keep only this test's. Preferences as SplashActivity sets them; the live rooms as new.
     */
    @Before
    public void freshApp() {
        Application app = RuntimeEnvironment.getApplication();
        // EventBus.getDefault builds a new bus when defaultInstance is null, which drops earlier
        // tests' subscribers; the app's tutu.EventBus has its subscription list emptied the same
        // way.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ((List<?>) ReflectionHelpers.getStaticField(tutu.EventBus.class, "subscriptions")).clear();
        // Only the app's own Application class is registered again, and UpgradeManager's singleton
        // is read from its static field and put back on tutu.EventBus after the clear.
        if (app instanceof HGApplicaiton) {
            EventBus.getDefault().register(app);
            tutu.EventBus.register(app);
            tutu.EventBus.register(ReflectionHelpers.getStaticField(UpgradeManager.class, "instance"));
        }
        // Points the preference helper at this test's Application.
        PreferenceUtil.init(app);
        StandInServers.resetRooms();
    }

    /** Ends the screens the test started, the app's requests on their way, the API server and the user's log-in. */
    @After
    public void endApp() {
        for (ActivityController<?> controller : started) {
            // Walks the lifecycle in Android's order, so each screen's pause, stop and destroy
            // code runs.
            controller.pause().stop().destroy();
        }
        // A reply still on its way would reach the next test's screens through the bus (a live
        // room takes a late play address of its room for a second one and resets its player).
        if (VolleyQueue.getRequestQueue() != null) {
            // The predicate is true for every request, so all of the queue's requests are
            // cancelled; this is skipped when getRequestQueue returns null.
            VolleyQueue.getRequestQueue().cancelAll(request -> true);
        }
        ApiServer.stop();
        // Leaves the next test logged out, with no login result, an empty token, no live-room user
        // and no property bindings on the Application.
        HGApplicaiton.setLoginTcpResult(null);
        PropertyValues.loginToken.set("");
        LiveRoomState.getInstance().clearUserInfo();
        PropertyBinder.unbind(RuntimeEnvironment.getApplication());
    }

    /** Starts a screen; it is ended after the test, so it leaves no bus subscriber behind. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup, so a screen whose setup throws is still ended
        // after the test.
        started.add(controller);
        // setup runs the screen through to resumed and visible.
        return controller.setup().get();
    }

    /** Clicks the view of the screen and starts the screen of that type that the click asked for. */
    protected <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        // The shadow returns and removes the next intent started from this screen, and the
        // assertion checks that it names the class asked for.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The state a log-in leaves: the account's result from the user server. */
    public static UserStore.User login(String account) {
        // Copies only the account's uid, token and nickname into the result; no server is
        // contacted.
        UserStore.User user = UserStore.byAccount(account);
        LoginTcpResult login = new LoginTcpResult();
        login.uid = user.uid;
        login.token = user.token;
        login.nickname = user.nickname;
        HGApplicaiton.setLoginTcpResult(login);
        return user;
    }

    /** Runs the main looper (Volley and the TCP client deliver there) 20 ms at a time until done holds, at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 500 turns of 20 ms of looper time make the 10 s; each turn also sleeps 20 ms of real
        // time so the server threads can send their replies.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a condition met on the last turn still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for an event of the type that matches among those a subscriber collected, and takes it out. */
    public static <T> T awaitEvent(List<Object> events, Class<T> type, Predicate<T> match) throws InterruptedException {
        // A one-element array, because the lambda can only read effectively final locals.
        Object[] found = new Object[1];
        await(() -> {
            for (Object e : events) {
                if (type.isInstance(e) && match.test(type.cast(e))) {
                    found[0] = e;
                    return true;
                }
            }
            return false;
        });
        // Removes only the matched event, so a later awaitEvent can find another one of the same
        // type.
        events.remove(found[0]);
        return type.cast(found[0]);
    }

    /** Clicks and waits for the toast. */
    public static void toastAfterClick(View button, String toast) throws InterruptedException {
        // Reset first, so a toast shown before the click cannot satisfy the wait.
        ShadowToast.reset();
        button.performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The root and every view under it. */
    public static List<View> views(View root) {
        List<View> all = new ArrayList<View>();
        all.add(root);
        // Breadth first, because the list grows while the index walks it: a root with children A
        // and B, where A holds C, gives root, A, B, C.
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

    /**
     * Returns the first view of the type in that order, starting at the decor view, or null.
     */
    public static <T extends View> T find(Activity activity, Class<T> type) {
        for (View v : views(activity.getWindow().getDecorView())) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        return null;
    }

    /** The TextView with this text under the root, shown or not, or null. */
    public static TextView findText(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
        }
        return null;
    }

    public static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** The shown TextView with this text under the root, or null. */
    public static TextView shownText(View root, String text) {
        for (View v : views(root)) {
            // isShown also requires every ancestor to be visible, so a text inside a hidden parent
            // is skipped.
            if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
        }
        return null;
    }

    public static TextView shownText(Activity activity, String text) {
        return shownText(activity.getWindow().getDecorView(), text);
    }
}
