/*
 * Runs the app as a JUnit test in Robolectric. It builds each screen, runs the main looper until
 * the screen starts another activity, prints the shown texts, and makes the started intent the
 * next screen. Presses listed in the start.click property are used only on screens that start
 * nothing themselves, one per screen. The walk stops after 10 screens or when a screen opens
 * nothing.
 */
package com.lanvelor.hahalive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

/**
 * The start program (not a test; README "Start the program"): starts the app in Robolectric from
 * its manifest's launcher, follows the activities it opens, and prints each screen's visible texts.
 */
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS reaches the WeChat stand-in
public class StartApp extends AppTestSupport {

    @BeforeClass
    public static void servers() throws Exception {
        // Runs after the base class's @BeforeClass, so these servers join the TCP ones that are
        // already up.
        standin.ApiServer.start();
        standin.WeChatApi.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher activity, and then the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // -Dstart.click=Skip,...: texts of buttons to press, in turn, on screens that open nothing themselves
        Deque<String> clicks = new ArrayDeque<String>();
        // Empty items are dropped, so an unset property gives no clicks and "Skip,,OK" gives Skip
        // then OK.
        for (String text : System.getProperty("start.click", "").split(",")) {
            if (!text.isEmpty()) {
                clicks.add(text);
            }
        }
        System.out.println("Application: " + app.getClass().getName());
        for (int screens = 0; intent != null && screens < 10; screens++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Laid out before the stand-in's first reply arrives, as on a phone (and as the tests open screens).
            final Intent opening = intent;
            Activity activity = standin.ApiServer.holdingReplies(() -> Robolectric.buildActivity(type, opening).setup().get());
            // These activities are built directly rather than through start, so endApp does not
            // end them.
            intent = waitForNextScreen(app);
            System.out.println("== Screen: " + type.getSimpleName());
            printTexts(activity.getWindow().getDecorView());
            // Clicks are taken in order; a text that is not found on the screen is still used up,
            // and nothing is pressed.
            if (intent == null && !clicks.isEmpty()) {
                String text = clicks.poll();
                View button = find(activity.getWindow().getDecorView(), text);
                if (button != null) {
                    System.out.println("-> presses \"" + text + "\"");
                    button.performClick();
                    intent = waitForNextScreen(app);
                }
            }
            if (intent != null) {
                System.out.println("-> opens " + intent.getComponent().getClassName());
            }
        }
    }

    /** Runs the app for up to 10 s of its time (and about 1 s of real time for its servers' replies). */
    private static Intent waitForNextScreen(Application app) throws InterruptedException {
        Intent intent = null;
        // Returns as soon as an intent appears, or null after all 100 turns.
        for (int step = 0; intent == null && step < 100; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    private static View find(View view, String text) {
        // A view that is not shown, or has no part on screen, is skipped together with its whole
        // subtree; the first match in depth-first order wins.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // contentEquals compares only the characters, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Buttons are TextViews too, so their labels print; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
