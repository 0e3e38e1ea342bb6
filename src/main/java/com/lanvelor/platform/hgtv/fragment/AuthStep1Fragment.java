/*
 * First step of streamer verification: the user enters a phone number and a verification code and
 * accepts the protocol. Both inputs get a clear icon through InputUtils, with this fragment passed
 * as the Callback. onComplete then recomputes which buttons are enabled from the current text.
 * startCountDown disables the code button and runs a 60-second timer, and onDestroy cancels that
 * timer. Clicks go to separate listener classes, each of which receives this fragment.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.utils.Callback;
import com.lanvelor.platform.hgtv.utils.InputUtils;

/**
 * 主播认证第一步
 */
public class AuthStep1Fragment extends Fragment implements Callback {

    /**
     * the fragment initialization parameters
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Fragment当前参数1
     */
    private String argParam1;
    /**
     * Fragment当前参数2
     */
    private String argParam2;

    /**
     * 发送验证码按钮
     */
    Button getCodeButton;

    /**
     * 手机输入框
     */
    EditText phoneInput;

    /**
     * 验证码输入框
     */
    EditText codeInput;

    /**
     * 下一步按钮
     */
    private Button nextButton;

    /**
     * 是否同意协议的复选框
     */
    CheckBox agreeCheckBox;

    /**
     * 协议提示
     */
    private TextView protocolText;

    /**
     * 验证码60秒倒计时对象
     */
    private CountDownTimer countDownTimer;

    /**
     * 验证码按钮是否可用标志位
     */
    boolean codeButtonAllowed = true;

    /**
     * Stores both strings in the arguments bundle, which survives fragment recreation, and
     * onCreate reads them back.
     */
    public static AuthStep1Fragment newInstance(String param1, String param2) {
        AuthStep1Fragment fragment = new AuthStep1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argParam1 = getArguments().getString(ARG_PARAM1);
            argParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_auth_step1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getCodeButton = (Button) view.findViewById(R.id.btn_get_code);
        // The code button starts disabled, like the next button below; only onComplete enables
        // them, once the inputs qualify.
        getCodeButton.setEnabled(false);

        phoneInput = (EditText) view.findViewById(R.id.edit_input_auth);
        codeInput = (EditText) view.findViewById(R.id.edit_input_auth_code);

        nextButton = (Button) view.findViewById(R.id.btn_next_step1);
        nextButton.setEnabled(false);

        agreeCheckBox = (CheckBox) view.findViewById(R.id.img_approve_agree);
        protocolText = (TextView) view.findViewById(R.id.tv_company_protocol_auth);

        // Built from HTML so the protocol title shows in bold red. The click listener is set on
        // the whole TextView.
        protocolText.setText(Html.fromHtml("认证即代表同意<font color='red'><b>《哈直播个人直播协议》</b></font>"));

        // 给输入框绑定清除图标
        InputUtils.bindClearIcon(getActivity().getApplicationContext(), phoneInput, getResources().getDrawable(R.drawable.selector_edittext_delete), this);
        // The same clear-icon binding and Callback are used for the code input, so editing either
        // field leads to the same onComplete check.
        InputUtils.bindClearIcon(getActivity().getApplicationContext(), codeInput, getResources().getDrawable(R.drawable.selector_edittext_delete), this);

        nextButton.setOnClickListener(new AuthSubmitClickListener(this));
        getCodeButton.setOnClickListener(new AuthStep1SubmitClickListener(this));
        protocolText.setOnClickListener(new AuthStep1AgreementClickListener(this));
    }

    /**
     * Disables the code button at once and starts a 60000 ms timer that ticks every 1000 ms, about
     * 60 ticks. The timer receives this fragment, and the reference is kept in countDownTimer so
     * onDestroy can cancel it.
     */
    public void startCountDown() {
        getCodeButton.setEnabled(false);
        countDownTimer = new AuthStep1CountDownTimer(this, 60000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countDownTimer is null when startCountDown never ran. Cancelling stops further ticks
        // once the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Recomputes both buttons from the current text on each call. The next button needs both
     * inputs to be non-empty; whitespace counts as content.
     */
    @Override
    public void onComplete() {
        // 只有在手机号码, 验证码都非空时, 下一步才可用
        if (!TextUtils.isEmpty(phoneInput.getText().toString()) && !TextUtils.isEmpty(codeInput.getText().toString())) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }

        // The pattern describes 11 digits: a leading 1, then a digit from 3 to 8, then nine more.
        // So 13812345678 fits and 12812345678 does not. When the number fits but codeButtonAllowed
        // is false, the code button keeps whatever state it has. A number that does not fit
        // disables the button every time.
        if (InputUtils.matches(phoneInput.getText().toString(), "[1][3-8]\\d{9}")) {
            // 手机号符合条件时, 验证码按钮是否可用取决于标志位
            if (codeButtonAllowed) {
                getCodeButton.setEnabled(true);
            }
        } else {
            getCodeButton.setEnabled(false);
        }
    }
}
