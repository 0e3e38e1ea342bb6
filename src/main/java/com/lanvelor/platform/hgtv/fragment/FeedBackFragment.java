/*
 * Shows a feedback form with a content field and a contact field under a toolbar whose title and
 * action text are set in code. Taps on back and send go to FeedBackCloseListener and
 * FeedBackSubmitListener, each given this fragment. The two EditText fields have package access,
 * so classes in the same package can reach them.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;

import tutu.PriorityField;

/**
 * Carries the layout id as an annotation; this class declares no onCreateView.
 */
@PriorityField(priority = R.layout.fragment_feed_back)
public class FeedBackFragment extends BaseFragment {

    EditText etContent;

    EditText etContact;

    private RelativeLayout toolbar;
    private TextView titleText;
    private ImageButton backButton;
    private TextView sendButton;

    public FeedBackFragment() {
        // Required empty public constructor
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstParam;
    private String secondParam;

    /**
     * Stores both strings as arguments, so they survive re-creation of the fragment; onCreate
     * copies them back into fields.
     */
    public static FeedBackFragment newInstance(String param1, String param2) {
        FeedBackFragment fragment = new FeedBackFragment();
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
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Title, send text and back button are looked up inside the toolbar view, so their ids
        // only need to be unique within it.
        toolbar = (RelativeLayout) view.findViewById(R.id.toolbar_feedback);
        titleText = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        titleText.setText("意见反馈");
        sendButton = (TextView) toolbar.findViewById(R.id.tv_toolbar_customer);
        sendButton.setText("发送");
        backButton = (ImageButton) toolbar.findViewById(R.id.img_btn_toolbar_back);
        etContent = (EditText) view.findViewById(R.id.add_content);
        etContact = (EditText) view.findViewById(R.id.add_contact);

        // Listeners are attached last, after etContent and etContact are assigned.
        backButton.setOnClickListener(new FeedBackCloseListener(this));
        sendButton.setOnClickListener(new FeedBackSubmitListener(this));
    }
}
