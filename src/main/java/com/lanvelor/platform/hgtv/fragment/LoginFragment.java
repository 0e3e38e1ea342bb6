/*
 * Runs the login screen: onViewCreated wires every button to one onClick, which sends each tap to
 * one of several paths. A tap can post a navigation event, toggle the password, start the phone
 * login or start one of three third-party logins. The phone path runs loginWithPhone's checks and
 * then triggerLogin, which posts the phone and the hashed password on the EventBus. QQ and 4399
 * results come back through their listeners, which hold this fragment, into loginWithAccount or
 * loginWithCode; those methods hand the tokens to httpApi. httpApi is created in onViewCreated, so
 * both methods need the view to exist first.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.message.AccountLoginMsg;
import com.lanvelor.platform.hgtv.message.FragmentTab;
import com.lanvelor.platform.hgtv.utils.CryptoUtils;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.PriorityField;
import tutu.SdkManager;
import tutu.ThirdLoginHelper;

/**
 * Base screen of LoginControllerActivity: phone + password login, the ways to register and to
 * find a forgotten password, and the WeChat, QQ and 4399 logins. Every login ends in an
 * AccountLoginMsg, which the activity sends over TCP.
 */
@PriorityField(priority = R.layout.fragment_login)
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The "type" of /service/third/login: WeChat is 1 (WXEntryActivity), then QQ and 4399.
     */
    private static final String THIRD_TYPE_QQ = "2";
    private static final String THIRD_TYPE_4399 = "3";

    /**
     * These fields are set in onViewCreated and are null before it, so triggerLogin must not run
     * before the view exists.
     */
    EditText phoneInput;
    EditText passwordInput;
    ImageView passwordToggle;
    /**
     * Created per view in onViewCreated. Only the QQ and 4399 paths use it.
     */
    private HttpApi httpApi;

    public LoginFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        httpApi = HttpApiFactory.create(getContext());

        RelativeLayout toolbar = (RelativeLayout) view.findViewById(R.id.toolbar_login);
        ((TextView) toolbar.findViewById(R.id.tv_toolbar_title)).setText(R.string.login_title);
        // INVISIBLE rather than GONE, so the hidden customer link still takes its space in the
        // toolbar.
        toolbar.findViewById(R.id.tv_toolbar_customer).setVisibility(View.INVISIBLE);
        ImageButton backButton = (ImageButton) toolbar.findViewById(R.id.img_btn_toolbar_back);

        phoneInput = (EditText) view.findViewById(R.id.edit_login_phone);
        passwordInput = (EditText) view.findViewById(R.id.edit_login_psw);
        passwordToggle = (ImageView) view.findViewById(R.id.img_login_password_show);
        // Only the phone field gets a clear icon; the password field has the show/hide toggle
        // instead.
        InputUtils.bindClearIcon(getActivity().getApplicationContext(), phoneInput, getResources().getDrawable(R.drawable.selector_edittext_delete));

        Button loginButton = (Button) view.findViewById(R.id.btn_login);
        backButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        view.findViewById(R.id.tv_login_register).setOnClickListener(this);
        view.findViewById(R.id.tv_login_forget_psw).setOnClickListener(this);
        view.findViewById(R.id.btn_login_wechat).setOnClickListener(this);
        view.findViewById(R.id.btn_login_qq).setOnClickListener(this);
        view.findViewById(R.id.btn_login_4399).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_btn_toolbar_back:
                // Back posts a FragmentTab with no fragment, so the host decides what the sub tab
                // shows.
                EventBus.getDefault().post(new FragmentTab(FragmentTab.TAB_SUB, null));
                break;
            case R.id.img_login_password_show:
                togglePassword();
                break;
            case R.id.btn_login:
                loginWithPhone();
                break;
            case R.id.tv_login_register:
                // Register and forgotten password both open as new fragments on the main tab;
                // their factories get empty strings for both arguments.
                EventBus.getDefault().post(new FragmentTab(FragmentTab.TAB_MAIN, RegPhoneFragment.newInstance("", "")));
                break;
            case R.id.tv_login_forget_psw:
                EventBus.getDefault().post(new FragmentTab(FragmentTab.TAB_MAIN, PswForgetFragment.newInstance("", "")));
                break;
            case R.id.btn_login_wechat:
                // Sends only the auth request with the user-info scope; nothing in this fragment
                // waits for the answer.
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), getString(R.string.weixin_appid), false);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                api.sendReq(req);
                break;
            case R.id.btn_login_qq:
                // The listener is given this fragment so it can report the QQ result back to it.
                ThirdLoginHelper.login(getActivity(), SHARE_MEDIA.QQ, new LoginShareListener(this));
                break;
            case R.id.btn_login_4399:
                SdkManager.getInstance().login(getActivity(), new LoginSdkResultListener(this));
                break;
            default:
                break;
        }
    }

    private void togglePassword() {
        // XOR flips only the password variation bit, so two taps restore the type. A type of
        // TEXT|PASSWORD (0x81) becomes TEXT (0x01), and 0x01 becomes 0x81 again.
        passwordInput.setInputType(passwordInput.getInputType() ^ InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Moves the cursor back to the end of the text after the input type has changed.
        Selection.setSelection(passwordInput.getText(), passwordInput.getText().length());
        // This is an exact match, so a type with any other flag set also gets the hide icon.
        if (passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            passwordToggle.setImageResource(R.drawable.login_show);
        } else {
            passwordToggle.setImageResource(R.drawable.login_hide);
        }
    }

    /**
     * Checks the form in order (phone, its format, password, network) and sends the login with
     * the password's MD5, as registration does.
     */
    private void loginWithPhone() {
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getContext(), R.string.tips_input_phone, Toast.LENGTH_SHORT).show();
        } else if (!InputUtils.matches(phone, "[1][3-8]\\d{9}")) {
            Toast.makeText(getContext(), R.string.please_input_correct_phonenumber, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            Toast.makeText(getContext(), R.string.please_input_password, Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.please_check_network, Toast.LENGTH_SHORT).show();
        } else {
            triggerLogin();
        }
    }

    /**
     * Sends the phone login in the form. The activity calls it again once the server address it
     * had to fetch first has arrived.
     */
    public void triggerLogin() {
        // The fields are read again rather than passed in, so a later call from the activity sends
        // whatever the form holds at that time.
        String phone = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();
        // Callers from outside skip loginWithPhone's checks. An empty field therefore does nothing
        // here and shows no message, and the phone format is not checked again.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            // Only the MD5 of the password leaves the fragment; the plain text is never posted.
            EventBus.getDefault().post(new AccountLoginMsg(phone, CryptoUtils.md5(password)));
        }
    }

    /**
     * QQ authorized: the app server turns the QQ token into an account of its own.
     */
    public void loginWithAccount(String accessToken, String openId) {
        // QQ fills the third argument (openId) and leaves the fourth empty; the 4399 call does the
        // reverse.
        httpApi.postRequest(THIRD_TYPE_QQ, accessToken, openId, "", new LoginAccountCallback(this));
    }

    /**
     * A 4399 page handed back a code: the app server exchanges it for an account of its own.
     */
    public void loginWithCode(String refreshToken, String authCode) {
        // Passes an empty openId and puts the auth code in the fourth place.
        httpApi.postRequest(THIRD_TYPE_4399, refreshToken, "", authCode, new LoginWxCallback(this));
    }
}
