/*
 * Screen for recovering a password: it binds a phone field and a code field with clear icons and
 * hands the back, get-code and find-password presses to listener objects built with this fragment.
 * startCountdown disables the get-code button and runs a 60-second countdown that ticks every
 * second, and onDestroy cancels that timer so it stops ticking once the fragment is gone.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.utils.InputUtils;

import tutu.PriorityField;

@PriorityField(priority = R.layout.fragment_psw_forget)
public class PswForgetFragment extends BaseFragment {

    private static final String PARAM1_KEY = "param1";
    private static final String PARAM2_KEY = "param2";

    /**
     * Read from the arguments in onCreate; both stay null when the fragment was built without
     * arguments.
     */
    private String param1;
    private String param2;

    private RelativeLayout toolbar;
    private TextView toolbarTitle;
    private TextView toolbarCustomer;
    private ImageButton backButton;
    /**
     * These fields are package-private, so the listener classes in this package that receive the
     * fragment can read them.
     */
    EditText phoneInput;
    EditText codeInput;
    Button getCodeButton;
    private Button findPswButton;
    /**
     * Holds the running countdown; it is null before startCountdown and after onDestroy.
     */
    private CountDownTimer countDownTimer;

    public static PswForgetFragment newInstance(String param1, String param2) {
        PswForgetFragment fragment = new PswForgetFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(PARAM1_KEY);
            param2 = getArguments().getString(PARAM2_KEY);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = (RelativeLayout)view.findViewById(R.id.toolbar_forget_psw);
        toolbarTitle = (TextView)toolbar.findViewById(R.id.tv_toolbar_title);
        toolbarTitle.setText(R.string.find_password);
        toolbarCustomer = (TextView)toolbar.findViewById(R.id.tv_toolbar_customer);
        // INVISIBLE hides the customer text but keeps its space, so the title does not move.
        toolbarCustomer.setVisibility(View.INVISIBLE);
        backButton = (ImageButton)toolbar.findViewById(R.id.img_btn_toolbar_back);
        phoneInput = (EditText)view.findViewById(R.id.edit_input_phone);
        codeInput = (EditText)view.findViewById(R.id.edit_input_code);
        InputUtils.bindClearIcon(getActivity().getApplicationContext(),phoneInput,getResources().getDrawable(R.drawable.selector_edittext_delete));
        InputUtils.bindClearIcon(getActivity().getApplicationContext(),codeInput,getResources().getDrawable(R.drawable.selector_edittext_delete));
        getCodeButton = (Button)view.findViewById(R.id.btn_get_code);

        backButton.setOnClickListener(new ForgetPswClickListener(this));
        getCodeButton.setOnClickListener(new SendCodeClickListener(this));
        findPswButton = (Button)view.findViewById(R.id.btn_find_psw);
        findPswButton.setOnClickListener(new SubmitCodeClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before startCountdown ever ran; clearing the
        // field drops the reference to the cancelled timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The button is disabled before the timer starts; CodeCountDownTimer gets 60000 ms in total
     * with a tick every 1000 ms, and start returns the same timer, which is kept for onDestroy.
     */
    public void startCountdown() {
        getCodeButton.setEnabled(false);
        countDownTimer = new CodeCountDownTimer(this, 60000, 1000).start();
    }
}
