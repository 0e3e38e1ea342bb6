/*
 * Builds the registration info screen. onViewCreated sets up a toolbar with a fixed title, a
 * hidden customer text and a back button, and makes the header image clickable. showPictureDialog
 * opens a dialog without a title bar that holds camera and gallery buttons, whose listeners
 * receive this fragment. The click handling itself lives in separate listener classes.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import tutu.PriorityField;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RegInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@PriorityField(priority = R.layout.fragment_reg_info)
public class RegInfoFragment extends BaseFragment{

    private RelativeLayout toolbar;
    private TextView titleView;
    private ImageButton backButton;
    private TextView customerView;

    private DraweeImageView headerImage;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public RegInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RegInfoFragment.
     */
    public static RegInfoFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments Bundle, which survives the fragment being recreated
        // through the empty constructor.
        RegInfoFragment fragment = new RegInfoFragment();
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

        toolbar = (RelativeLayout)view.findViewById(R.id.toolbar_register_info);
        // The title, customer text and back button are looked up inside the toolbar view rather
        // than the whole fragment view, which limits each lookup to the toolbar.
        titleView = (TextView)toolbar.findViewById(R.id.tv_toolbar_title);

        titleView.setText("注册");

        customerView = (TextView)toolbar.findViewById(R.id.tv_toolbar_customer);
        // INVISIBLE, unlike GONE, keeps the view's space, so the rest of the toolbar layout keeps
        // its spacing.
        customerView.setVisibility(View.INVISIBLE);

        backButton = (ImageButton)toolbar.findViewById(R.id.img_btn_toolbar_back);

        backButton.setOnClickListener(new RegInfoEventClickListener(this));

        headerImage = (DraweeImageView)view.findViewById(R.id.img_user_set_header);

        // The back button and the header image each get their own listener object built with this
        // fragment.
        headerImage.setOnClickListener(new RegInfoBackClickListener(this));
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
     * 头像对话框
     */
    final void showPictureDialog() {
        // This method is package-private and final, and it calls getContext, so it must only be
        // called while the fragment is attached.
        Dialog dialog = new Dialog(getContext());
        // requestWindowFeature has to come before setContentView; calling it after content is
        // added makes the platform throw.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflating with a null parent gives a detached view, which the dialog then adopts as its
        // content.
        View layout = View.inflate(getContext(), R.layout.dialog_request_picture, null);

        dialog.setContentView(layout);
        dialog.show();

        // The buttons are looked up in the inflated layout, which is now the dialog's content, so
        // they are the displayed views even though show has already run.
        Button btnOpenCamera = (Button) layout.findViewById(R.id.btn_open_camera);
        Button btnOpenGallery = (Button) layout.findViewById(R.id.btn_open_gallery);

        btnOpenCamera.setOnClickListener(new CaptureImageClickListener (this));
        btnOpenGallery.setOnClickListener(new OpenGalleryClickListener(this));
    }
}
