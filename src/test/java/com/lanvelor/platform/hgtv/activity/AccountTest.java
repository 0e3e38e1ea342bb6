/*
 * Runs the login, registration, password reset, third-party login and logout flows through real
 * screens against ApiServer and WeChatApi, asserting on what a user would see: the finishing
 * screen's result, toasts and dialogs. Every test begins on a freshly opened
 * LoginControllerActivity from setUp, and `activity` is the screen the helpers type into and click
 * on; tests that move to another screen reassign it. Steps that depend on a server reply use await
 * with a condition instead of assuming one idle is enough.
 */
package com.lanvelor.platform.hgtv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvelor.hahalive.AppTestSupport;
import com.lanvelor.hahalive.R;
import com.lanvelor.hahalive.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.m4399.operate.controller.OpeHostActivity;
import standin.ApiServer;
import standin.WeChatApi;
import tutu.ApiUrls;
import tutu.UserInfoStore;

/**
 * The account jobs as the app opens them: LoginControllerActivity (as Home starts it) with its
 * fragments, against the stand-in API, TCP, WeChat and 4399 servers.
 */
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS reaches the WeChat stand-in
public class AccountTest extends AppTestSupport {
    private Application app;
    private Activity activity;

    @BeforeClass
    public static void weChat() throws Exception {
        // The WeChat server is started once for the whole class, unlike ApiServer, which setUp
        // starts before each test.
        WeChatApi.start();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        app = RuntimeEnvironment.getApplication();
        // Opened the way Home opens it, so each test begins on the login form with the main looper
        // already run once.
        activity = open(LoginControllerActivity.class, new Intent(app, LoginControllerActivity.class));
    }

    /** Starts the screen and runs what it posted. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = start(type, intent);
        idle();
        return screen;
    }

    private void idle() {
        // idleFor advances the main-looper clock by 20 ms and runs what falls due, so tasks posted
        // with short delays run as well as immediate ones; anything scheduled later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
    }

    private void type(int id, String text) {
        type(activity, id, text);
    }

    private void click(int id) {
        // Every click idles afterwards so the screen's reaction is in place before the next step
        // looks up views.
        activity.findViewById(id).performClick();
        idle();
    }

    /** The screen closed with the login result Home waits for, for this account. */
    private boolean loggedInAs(String account) {
        // All three must hold: finishing alone could be a cancel, and the result code alone does
        // not show which account Home receives. A login as 13800000001 passes only when the
        // "account" extra equals that string.
        return activity.isFinishing() && shadowOf(activity).getResultCode() == HomeActivity.RESULT_LOGIN_OK
                && account.equals(shadowOf(activity).getResultIntent().getStringExtra("account"));
    }

    private void loginWithPhone(String phone, String password) {
        type(R.id.edit_login_phone, phone);
        type(R.id.edit_login_psw, password);
        click(R.id.btn_login);
    }

    @Test
    public void registersNewPhoneWithTheCodeFromTheConsoleAndIsLoggedIn() throws Exception {
        // The number must be unregistered on ApiServer for the flow to reach the login result
        // instead of the used-number dialog.
        String phone = "13912345678";
        click(R.id.tv_login_register);
        type(R.id.edit_input_reg_phone, phone);
        // The person reads the code the stand-in SMS gateway prints.
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // The old stream is kept so the finally block restores System.out even when the wait
        // fails; otherwise later output would keep going into this buffer.
        PrintStream out = System.out;
        System.setOut(new PrintStream(console, true));
        // The matcher starts on an empty string and is reset onto the whole console text on each
        // poll, so it finds the code whenever the line has been printed; group(1) holds the six
        // digits.
        Matcher code = Pattern.compile("SMS to " + phone + ": code (\\d{6})").matcher("");
        try {
            click(R.id.btn_reg_get_code);
            // Also waits for the code button to be disabled, which shows the screen has reacted to
            // the send.
            await(() -> code.reset(console.toString()).find() && !activity.findViewById(R.id.btn_reg_get_code).isEnabled());
        } finally {
            System.setOut(out);
        }
        type(R.id.edit_input_reg_psw, "secret88");
        // Typing the password must not re-enable the code button.
        assertFalse(activity.findViewById(R.id.btn_reg_get_code).isEnabled());
        type(R.id.edit_input_reg_code, code.group(1));
        click(R.id.btn_login_phone_next);
        await(() -> loggedInAs(phone));
        assertFalse(new UserInfoStore(app).getToken().isEmpty());
    }

    @Test
    public void registeringAUsedNumberOffersToLogIn() throws Exception {
        click(R.id.tv_login_register);
        type(R.id.edit_input_reg_phone, "13800000001");
        type(R.id.edit_input_reg_psw, "secret88");
        type(R.id.edit_input_reg_code, "000000");
        click(R.id.btn_login_phone_next);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.number_is_used),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button leads back to the login form, which the wait detects by btn_login
        // appearing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> activity.findViewById(R.id.btn_login) != null);
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        loginWithPhone("13800000001", "123456");
        await(() -> loggedInAs("13800000001"));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        // 654321 is not the password logsInWithPhoneAndPassword uses for this account, so the
        // server refuses it.
        loginWithPhone("13800000001", "654321");
        await(() -> app.getString(R.string.account_psw_error).equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the screen open with no result.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resetsForgottenPasswordThenLogsInWithTheNewOne() throws Exception {
        String phone = "13800000002";
        click(R.id.tv_login_forget_psw);
        type(R.id.edit_input_phone, phone);
        click(R.id.btn_get_code);
        // The code is read from ApiServer's record instead of the console; the wait covers the
        // request still in flight.
        await(() -> ApiServer.smsCode(phone) != null);
        type(R.id.edit_input_code, ApiServer.smsCode(phone));
        click(R.id.btn_find_psw);
        await(() -> activity.findViewById(R.id.btn_reset_psw) != null);
        type(R.id.edit_input_new_psw, "newpass99");
        type(R.id.edit_input_new_psw_again, "newpass99");
        click(R.id.btn_reset_psw);
        await(() -> activity.findViewById(R.id.btn_login) != null);
        // The old password 123456 must now fail, showing the reset changed it on the server.
        loginWithPhone(phone, "123456");
        await(() -> app.getString(R.string.account_psw_error).equals(ShadowToast.getTextOfLatestToast()));
        loginWithPhone(phone, "newpass99");
        await(() -> loggedInAs(phone));
    }

    @Test
    public void weChatLoginGoesThroughTheAppServersThirdLogin() throws Exception {
        click(R.id.btn_login_wechat);
        // Robolectric records the intent instead of starting WXEntryActivity, so the test starts
        // it itself to let the WeChat reply flow back.
        Intent wx = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        open(WXEntryActivity.class, wx);
        // WXEntryActivity's outcome must reach the login screen, which then finishes with the
        // third-party account.
        await(() -> activity.isFinishing());
        String account = shadowOf(activity).getResultIntent().getStringExtra("account");
        // Third-party accounts carry a provider prefix; the assertion message shows the actual
        // account on failure.
        assertTrue(account, account.startsWith("wx_"));
    }

    @Test
    public void qqLoginGoesThroughTheAppServersThirdLogin() throws Exception {
        // QQ login needs no separate screen here; the click alone leads to the login result.
        click(R.id.btn_login_qq);
        await(() -> activity.isFinishing());
        String account = shadowOf(activity).getResultIntent().getStringExtra("account");
        assertTrue(account, account.startsWith("qq_"));
    }

    @Test
    public void login4399HandsTheCodeBackToLoginFragment() throws Exception {
        click(R.id.btn_login_4399);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OpeHostActivity.class.getName(), intent.getComponent().getClassName());
        Activity host = open(OpeHostActivity.class, intent);
        await(() -> host.findViewById(R.id.webview_base_page) != null);
        WebView web = (WebView) host.findViewById(R.id.webview_base_page);
        // The 4399 page, as the WebView would load it; its link carries the code.
        String page;
        // The URL the WebView was last told to load is fetched directly, since Robolectric's
        // WebView renders nothing and follows no links.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher next = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, next.find());
        // Calling onPageStarted with the page's first link, resolved against ApiUrls.API_HOST,
        // mimics the WebView navigating there; the client must react by closing the host screen at
        // once, as the next line checks.
        shadowOf(web).getWebViewClient().onPageStarted(web, ApiUrls.API_HOST + next.group(1), null);
        assertTrue(host.isFinishing());
        await(() -> activity.isFinishing());
        String account = shadowOf(activity).getResultIntent().getStringExtra("account");
        assertTrue(account, account.startsWith("m4399_"));
    }

    @Test
    public void logsOutFromSettingsAndHomeShowsTheGuestViews() throws Exception {
        // This test begins from Home instead, so the LoginControllerActivity from setUp is
        // replaced by the one Home starts for result.
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        home.findViewById(R.id.rd_btn_user).performClick();
        home.findViewById(R.id.btn_user_login_now).performClick();
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        activity = open(LoginControllerActivity.class, login);
        loginWithPhone("13800000003", "123456");
        await(() -> loggedInAs("13800000003"));
        // Robolectric does not pass results between activities by itself, so the login result is
        // handed to Home as the system would on return.
        shadowOf(home).receiveResult(login, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        View userTab = home.userFragment.getView();
        await(() -> userTab.findViewById(R.id.btn_user_login_now).getVisibility() == View.GONE);

        userTab.findViewById(R.id.layout_user_setting).performClick();
        // Opening the recorded settings intent makes SettingActivity the screen click() works on.
        activity = open(SettingActivity.class, shadowOf(home).getNextStartedActivity());
        click(R.id.btn_login_out);
        assertTrue(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can be null when no dialog was ever shown, so both cases count as no
        // dialog.
        assertTrue("a voluntary log-out shows no expired dialog", dialog == null || !dialog.isShowing());
        assertEquals(View.VISIBLE, userTab.findViewById(R.id.btn_user_login_now).getVisibility());
        // Log-out must clear the token both in the stored user info and in the application's TCP
        // login result.
        assertEquals("", new UserInfoStore(app).getToken());
        assertEquals("", HGApplicaiton.getLoginTcpResult().token);
    }
}
