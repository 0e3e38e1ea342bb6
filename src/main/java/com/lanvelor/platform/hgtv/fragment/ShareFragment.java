/*
 * Shows a bottom sheet of share targets and turns a tap into one ShareModule.share call.
 * showShareDialog stores the type in the arguments, onCreate reads it back, and each target's
 * listener calls shareTo with its platform. shareTo reads the host activity's intent at tap time,
 * so the extras must be there by then. A guest gets a login dialog instead, and the sheet closes
 * either way.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseDialogFragment;
import com.lanvelor.biz.module.share.ShareModule;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.widget.CommonDialog;

import tutu.ApiUrls;
import tutu.PriorityField;

/**
 * The share sheet: WeChat chat, WeChat timeline, QQ and QZone. What is shared comes from the host
 * activity's intent: a replay (video_* extras), a live room (roomId, roomName, masterName,
 * roomImageUrl) or, for the sign-in (type 1) and mission (type 2) shares, the app itself. A guest
 * is asked to log in first.
 */
@PriorityField(priority = R.layout.fragment_share)
public class ShareFragment extends BaseDialogFragment {
    public static final String TAG = "ShareFragment";
    private static final String ARG_TYPE = "type";

    /**
     * 0 means share whatever the intent describes; any other value shares the app.
     */
    private int type;

    public static void showShareDialog(FragmentManager fm, int type) {
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        fragment.show(fm, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt gives 0 for a missing key, so a sheet built without the type behaves
            // as type 0.
            type = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.bottom_popup_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // This must run before the dialog gets its content, which DialogFragment sets after this
        // method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Anchored to the bottom and stretched to the full screen width, so it shows as a sheet.
        attrs.gravity = Gravity.BOTTOM;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.share_weixin).setOnClickListener(new ShareWeiXinClickListener(this));
        view.findViewById(R.id.share_circle).setOnClickListener(new ShareCircleClickListener(this));
        view.findViewById(R.id.share_qq).setOnClickListener(new ShareQQClickListener(this));
        view.findViewById(R.id.share_qzone).setOnClickListener(new ShareQZoneClickListener(this));
        view.findViewById(R.id.share_cancel).setOnClickListener(new ShareDismissClickListener(this));
    }

    void shareTo(ShareModule.SharePlatform platform) {
        FragmentActivity activity = getActivity();
        Intent intent = activity.getIntent();
        // uid 0 means guest. The room id and name go to the login dialog, and both are null when
        // the intent has none.
        if (HGApplicaiton.getLoginTcpResult().uid == 0) {
            showLoginDialog(activity, intent.getStringExtra("roomId"), intent.getStringExtra("roomName"));
            dismissAllowingStateLoss();
            return;
        }
        String title;
        String summary;
        String targetUrl;
        String imageUrl;
        // A replay wins over a room when the intent carries both extras.
        if (type == 0 && intent.hasExtra("video_url")) {
            title = intent.getStringExtra("video_title");
            String master = intent.getStringExtra("video_master");
            // With master "A" and title "B" the summary is "【A】B"; with no master it is just "B".
            summary = master == null ? title : "【" + master + "】" + title;
            targetUrl = intent.getStringExtra("video_url");
            // A replay without its own image falls back to the cover image extra.
            imageUrl = intent.hasExtra("video_image_url") ? intent.getStringExtra("video_image_url")
                    : intent.getStringExtra("cover_image_url");
        } else if (type == 0 && intent.hasExtra("roomId")) {
            title = "【" + intent.getStringExtra("masterName") + "】" + intent.getStringExtra("roomName");
            summary = getString(R.string.share_room_summary);
            // The room link is the site URL plus "/" plus the room id, so room id 123 gives
            // SITE_URL + "/123".
            targetUrl = ApiUrls.SITE_URL + "/" + intent.getStringExtra("roomId");
            imageUrl = intent.getStringExtra("roomImageUrl");
        } else {
            title = getString(R.string.app_name);
            summary = getString(R.string.share_app_summary);
            targetUrl = ApiUrls.SITE_URL;
            // The app share sends no image.
            imageUrl = null;
        }
        ShareModule.share(activity, platform, title, summary, targetUrl, imageUrl);
        dismissAllowingStateLoss();
    }

    private void showLoginDialog(FragmentActivity activity, String roomId, String roomName) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setContentView(R.layout.common_dialog_view);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(R.string.share_login_tips);
        // Both listeners get the dialog so they can close it.
        dialog.findViewById(R.id.goto_login).setOnClickListener(
                new ShareLoginClickListener(this, activity, roomId, roomName, dialog));
        dialog.findViewById(R.id.cancel).setOnClickListener(new ShareDialogCancelListener(this, dialog));
        dialog.show();
    }
}
