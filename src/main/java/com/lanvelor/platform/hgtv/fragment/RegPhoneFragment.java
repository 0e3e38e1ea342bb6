/*
 * Runs the phone registration form, with phone, password and verification-code fields, a get-code
 * button, a next button, a password visibility toggle and an agreement checkbox. Each text field
 * is bound through InputUtils with this fragment as the Callback, and onComplete works out from
 * the current text which buttons are enabled. Requesting a code goes through startCountDown, which
 * disables the get-code button and clears codeButtonAllowed; onComplete then cannot re-enable the
 * button until that flag is set back to true. onDestroy cancels the timer so it does not outlive
 * the fragment.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.utils.Callback;
import com.lanvelor.platform.hgtv.utils.InputUtils;

import tutu.PriorityField;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RegPhoneFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@PriorityField(priority = R.layout.fragment_reg_phone)
public class RegPhoneFragment extends BaseFragment implements Callback{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private Button nextButton;
    private RelativeLayout toolbar;
    private TextView titleView;
    private ImageButton backButton;
    private TextView customerView;
    private TextView protocolView;
    /**
     * These package-private fields can be reached by the separate listener and timer classes in
     * this package that are handed this fragment.
     */
    EditText phoneInput;
    EditText passwordInput;
    EditText codeInput;
    ImageView passwordToggle;
    Button getCodeButton;
    private CountDownTimer countDownTimer;
    /**
     * Shared between startCountDown and onComplete: while it is false, even a valid phone number
     * leaves the get-code button disabled.
     */
    boolean codeButtonAllowed = true;
    AppCompatCheckBox agreeCheckBox;

    public RegPhoneFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RegPhoneFragment.
     */
    public static RegPhoneFragment newInstance(String param1, String param2) {
        RegPhoneFragment fragment = new RegPhoneFragment();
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
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nextButton = (Button)view.findViewById(R.id.btn_login_phone_next);
        // Both action buttons start disabled; within this class, onComplete is what turns them on
        // once the inputs qualify.
        nextButton.setEnabled(false);
        phoneInput = (EditText)view.findViewById(R.id.edit_input_reg_phone);
        passwordInput = (EditText)view.findViewById(R.id.edit_input_reg_psw);
        codeInput = (EditText)view.findViewById(R.id.edit_input_reg_code);
        getCodeButton = (Button)view.findViewById(R.id.btn_reg_get_code);
        getCodeButton.setEnabled(false);
        toolbar = (RelativeLayout)view.findViewById(R.id.toolbar_register);
        titleView = (TextView)toolbar.findViewById(R.id.tv_toolbar_title);
        passwordToggle = (ImageView)view.findViewById(R.id.img_password_show);

        titleView.setText(getContext().getResources().getString(R.string.string_register));

        customerView = (TextView)toolbar.findViewById(R.id.tv_toolbar_customer);
        customerView.setVisibility(View.INVISIBLE);

        backButton = (ImageButton)toolbar.findViewById(R.id.img_btn_toolbar_back);

        agreeCheckBox = (AppCompatCheckBox)view.findViewById(R.id.checkbox_agree);
        protocolView = (TextView)view.findViewById(R.id.tv_company_protocol);

        // Html.fromHtml turns the font and bold tags into styled spans, so the agreement title
        // appears bold and coloured within the plain sentence.
        protocolView.setText(Html.fromHtml("我已阅读并同意"+"<font color='#1FA0D6'><b>"+"《哈直播用户服务协议》"+"</b></font>"));

        // Each call passes this fragment as the Callback, which gives InputUtils this fragment's
        // onComplete to call for these fields.
        InputUtils.bindClearIcon(getActivity().getApplicationContext(), passwordInput, getResources().getDrawable(R.drawable.selector_edittext_delete), this);
        InputUtils.bindClearIcon(getActivity().getApplicationContext(), phoneInput, getResources().getDrawable(R.drawable.selector_edittext_delete), this);
        InputUtils.bindClearIcon(getActivity().getApplicationContext(), codeInput, getResources().getDrawable(R.drawable.selector_edittext_delete), this);

        protocolView.setOnClickListener(new ProtocolClickListener(this));
        backButton.setOnClickListener(new RegPhoneEventClickListener(this));
        getCodeButton.setOnClickListener(new RegPhoneSendCodeClickListener(this));
        nextButton.setOnClickListener(new RegPhoneSubmitClickListener(this));
        passwordToggle.setOnClickListener(new RegPhonePasswordToggleClickListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 开始计时器
     */
    public void startCountDown(){
        // Disabling the button and clearing the flag belong together: disabling alone would be
        // undone by the next onComplete while the phone number is still valid.
        getCodeButton.setEnabled(false);
        codeButtonAllowed = false;
        // Passes 60 * 1000 = 60000 and 1000 together with this fragment, and keeps the started
        // timer so onDestroy can cancel it.
        countDownTimer = new RegPhoneCodeCountDownTimer(this, 60 * 1000, 1000).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further timer callbacks that would touch the destroyed fragment's
        // views, and nulling the field turns a repeated cleanup into a no-op.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onComplete() {
        // Next needs all three fields non-empty. For example, a filled phone and password with an
        // empty code keep it disabled. Nothing beyond emptiness is checked here.
        if(!TextUtils.isEmpty(phoneInput.getText().toString()) && !TextUtils.isEmpty(passwordInput.getText().toString()) &&
                !TextUtils.isEmpty(codeInput.getText().toString())){
            nextButton.setEnabled(true);
        }else{
            nextButton.setEnabled(false);
        }

        // The pattern describes 11 digits: a 1, then a digit from 3 to 8, then nine more digits,
        // so a number starting with 12 or 19 leaves the button off. The button also stays off
        // while codeButtonAllowed is false.
        if(InputUtils.matches(phoneInput.getText().toString(), "[1][3-8]\\d{9}") && codeButtonAllowed){
            getCodeButton.setEnabled(true);
        }else{
            getCodeButton.setEnabled(false);
        }
    }
}
