/*
 * Screen for entering a new password twice. It titles the toolbar, hides the customer text, and
 * gives both password fields a clear icon and a show-password toggle. The back press, the reset
 * press and each toggle are handled by listener objects built with this fragment, which can reach
 * its package-private param and input fields.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.utils.InputUtils;

import tutu.PriorityField;

@PriorityField(priority = R.layout.fragment_psw_reset)
public class PswResetFragment extends BaseFragment {

    /**
     * Copied from the arguments in onCreate; both stay null when no arguments were set.
     */
    String param1;
    String param2;
    private static final String PARAM1_KEY = "param1";
    private static final String PARAM2_KEY = "param2";
    private RelativeLayout toolbar;
    private TextView toolbarTitle;
    private ImageButton backButton;
    private TextView toolbarCustomer;
    /**
     * Both inputs are package-private so listener classes in this package that receive the
     * fragment, such as the reset listener, can read them.
     */
    EditText newPswInput;
    EditText newPswAgainInput;
    private ImageView showPswButton;
    private ImageView showPswAgainButton;
    private Button resetButton;
    public static PswResetFragment newInstance(String param1, String param2) {
        PswResetFragment fragment = new PswResetFragment();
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
        super.onViewCreated(view,savedInstanceState);
        toolbar = (RelativeLayout)view.findViewById(R.id.toolbar_reset_psw);
        toolbarTitle = (TextView)toolbar.findViewById(R.id.tv_toolbar_title);
        toolbarTitle.setText("重置密码");
        toolbarCustomer = (TextView)toolbar.findViewById(R.id.tv_toolbar_customer);
        // INVISIBLE keeps the view's space in the toolbar, so the title and back button stay in
        // place.
        toolbarCustomer.setVisibility(View.INVISIBLE);
        backButton = (ImageButton)toolbar.findViewById(R.id.img_btn_toolbar_back);

        backButton.setOnClickListener(new ResetPswClickListener(this));

        newPswInput = (EditText)view.findViewById(R.id.edit_input_new_psw);
        newPswAgainInput = (EditText)view.findViewById(R.id.edit_input_new_psw_again);
        showPswButton = (ImageView)view.findViewById(R.id.img_password_show);
        showPswAgainButton = (ImageView)view.findViewById(R.id.img_password_show_again);

        InputUtils.bindClearIcon(getActivity().getApplicationContext(),newPswInput,getResources().getDrawable(R.drawable.selector_edittext_delete));
        InputUtils.bindClearIcon(getActivity().getApplicationContext(),newPswAgainInput,getResources().getDrawable(R.drawable.selector_edittext_delete));

        resetButton = (Button)view.findViewById(R.id.btn_reset_psw);
        resetButton.setOnClickListener(new SubmitNewPswClickListener(this));
        // Toggles are bound only after both fields and icons are found, since each listener keeps
        // its own field and icon pair.
        bindPasswordToggle(showPswButton, newPswInput);
        bindPasswordToggle(showPswAgainButton, newPswAgainInput);
    }


    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onDetach() {
        super.onDetach();
    }

    /**
     * Each call makes a fresh listener for one icon and field pair, so the two toggles act
     * independently of each other.
     */
    private void bindPasswordToggle(final ImageView icon, final EditText inputField) {
        icon.setOnClickListener(new TogglePswVisibilityListener(this, inputField, icon));
    }
}
