/*
 * Runs the profile tab from the login token that HGApplicaiton keeps. An empty token shows the
 * guest view; any other starts a user-info request, and its UserInfoCallback later leads to
 * showUserInfo, which needs userInfo to be set first. The host calls refreshUser and showLoggedOut
 * when the login changes, and both return early before the view exists. All taps go through one
 * onClick: login, settings and feedback are open to guests, and every other entry asks a guest to
 * log in first. Login, profile and mission screens are started from the activity, so their results
 * reach HomeActivity and not this fragment.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.AnchorAuthActivity;
import com.lanvelor.platform.hgtv.activity.FeedBackActivity;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.activity.HistoryActivity;
import com.lanvelor.platform.hgtv.activity.HomeActivity;
import com.lanvelor.platform.hgtv.activity.LoginControllerActivity;
import com.lanvelor.platform.hgtv.activity.MissionActivity;
import com.lanvelor.platform.hgtv.activity.MyFollowActivity;
import com.lanvelor.platform.hgtv.activity.MyLiveActivity;
import com.lanvelor.platform.hgtv.activity.SettingActivity;
import com.lanvelor.platform.hgtv.activity.UserCenterActivity;
import com.lanvelor.platform.hgtv.http.bean.UserBean;
import com.lanvelor.platform.hgtv.utils.PreferenceUtil;
import com.lanvelor.platform.hgtv.widget.CommonDialog;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.PriorityField;

/**
 * 首页"我的"标签：游客显示登录入口，登录后显示头像、昵称、哈哈豆和笑点，以及个人资料、观看历史、
 * 我的关注、我的直播、任务、成为主播、设置和意见反馈的入口。
 */
@PriorityField(priority = R.layout.fragment_user)
public class UserFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /** 个人资料页返回时 HomeActivity 以 resultCode 0 调用 refreshUser */
    private static final int REQUEST_USER_CENTER = 5;
    /** 与 HomeActivity 约定的任务页请求码，任务页返回 RESULT_OK 时切到直播标签 */
    private static final int REQUEST_MISSION = 4;
    private static final String KEY_GUIDE_SHOWN = "userGuideShown";

    private String mParam1;
    private String mParam2;

    private HttpApi userService;

    /**
     * Cleared by showLoggedOut. showUserInfo reads it without a check, so it must be set before
     * that call.
     */
    UserBean userInfo;

    /**
     * Also serves as the "view exists" flag: it is null until onViewCreated.
     */
    FrameLayout userFrame;
    DraweeImageView headImageView;
    View loginNowButton;
    View loggedInLayout;
    TextView userNameView;
    private TextView hahadouView;
    private TextView xiaodianView;
    View beAnchorLayout;

    public static UserFragment newInstance(String param1, String param2) {
        UserFragment fragment = new UserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userService = HttpApiFactory.create(getContext());
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userFrame = (FrameLayout) view.findViewById(R.id.user_frame);
        headImageView = (DraweeImageView) view.findViewById(R.id.img_user_head);
        loginNowButton = view.findViewById(R.id.btn_user_login_now);
        loggedInLayout = view.findViewById(R.id.layout_user_logged_in);
        userNameView = (TextView) view.findViewById(R.id.tv_user_name);
        hahadouView = (TextView) view.findViewById(R.id.tv_user_hahadou);
        xiaodianView = (TextView) view.findViewById(R.id.tv_user_xiaodian);
        beAnchorLayout = view.findViewById(R.id.layout_user_be_anchor);

        // Every id must exist in the layout, because the result of findViewById is used without a
        // null check.
        int[] entries = {R.id.btn_user_login_now, R.id.layout_user_header, R.id.layout_user_history,
                R.id.layout_user_follow, R.id.layout_user_live, R.id.layout_user_mission,
                R.id.layout_user_be_anchor, R.id.layout_user_setting, R.id.layout_user_feedback};
        for (int id : entries) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Refreshes each time the view is created, so returning to the tab shows the current login
        // state.
        refreshUser();
    }

    /**
     * 按当前登录结果刷新：游客显示登录入口，已登录则向服务器取个人信息，结果交给 UserInfoCallback。
     */
    public void refreshUser() {
        if (userFrame == null) {
            return;
        }
        String token = HGApplicaiton.getLoginTcpResult().token;
        if ("".equals(token)) {
            showLoggedOut();
        } else {
            // The view is not changed here; the callback updates it when the answer arrives.
            userService.submitRequest(token, new UserInfoCallback(this));
        }
    }

    /**
     * 切回游客界面。
     */
    public void showLoggedOut() {
        // Cleared before the view check, so a logout while the view is gone still drops the old
        // user.
        userInfo = null;
        if (userFrame == null) {
            return;
        }
        // The cast picks the Uri overload for the null argument.
        headImageView.setImageURI((Uri) null);
        userNameView.setText("");
        loggedInLayout.setVisibility(View.GONE);
        loginNowButton.setVisibility(View.VISIBLE);
    }

    /**
     * UserInfoCallback 填好头像和昵称后调用：显示哈哈豆、笑点，首次显示时给出"成为主播"的引导。
     */
    public void showUserInfo() {
        hahadouView.setText(getString(R.string.user_hahadou, userInfo.getData().getHahadou()));
        xiaodianView.setText(getString(R.string.user_xiaodian, userInfo.getData().getXiaodian()));
        // An empty stored value means the guide has not been shown yet. The flag is written before
        // the guide is built, so the guide appears at most once even if building it fails.
        if ("".equals(PreferenceUtil.getString(KEY_GUIDE_SHOWN, ""))) {
            PreferenceUtil.putString(KEY_GUIDE_SHOWN, "1");
            LinearLayout guideLayout = new LinearLayout(getContext());
            guideLayout.setOrientation(LinearLayout.VERTICAL);
            // Posted to userFrame's queue, so the guide is added after this call returns rather
            // than inside it.
            userFrame.post(new UserGuideShowRunnable(this, guideLayout));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Login, settings and feedback are handled before the token check, so guests can reach
        // them.
        if (id == R.id.btn_user_login_now) {
            startLogin();
            return;
        }
        if (id == R.id.layout_user_setting) {
            startActivity(new Intent(getContext(), SettingActivity.class));
            return;
        }
        if (id == R.id.layout_user_feedback) {
            startActivity(new Intent(getContext(), FeedBackActivity.class));
            return;
        }
        // 其余入口都要求登录
        if ("".equals(HGApplicaiton.getLoginTcpResult().token)) {
            showLoginDialog();
            return;
        }
        switch (id) {
            case R.id.layout_user_header:
                // Started from the activity, so the activity's onActivityResult gets this exact
                // request code; a request sent through the fragment would arrive with a changed
                // code.
                getActivity().startActivityForResult(new Intent(getContext(), UserCenterActivity.class), REQUEST_USER_CENTER);
                break;
            case R.id.layout_user_history:
                startActivity(new Intent(getContext(), HistoryActivity.class));
                break;
            case R.id.layout_user_follow:
                startActivity(new Intent(getContext(), MyFollowActivity.class));
                break;
            case R.id.layout_user_live:
                startActivity(new Intent(getContext(), MyLiveActivity.class));
                break;
            case R.id.layout_user_mission:
                getActivity().startActivityForResult(new Intent(getContext(), MissionActivity.class), REQUEST_MISSION);
                break;
            case R.id.layout_user_be_anchor:
                startActivity(new Intent(getContext(), AnchorAuthActivity.class));
                break;
            default:
                break;
        }
    }

    private void startLogin() {
        Intent intent = new Intent(getContext(), LoginControllerActivity.class);
        // Same as the profile entry: the activity owns the request, so HomeActivity sees
        // REQUEST_LOGIN.
        getActivity().startActivityForResult(intent, HomeActivity.REQUEST_LOGIN);
    }

    /**
     * 游客点需要登录的入口时，提示先登录。
     */
    private void showLoginDialog() {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setContentView(R.layout.common_dialog_view);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(R.string.user_login_first);
        TextView gotoLogin = (TextView) dialog.findViewById(R.id.goto_login);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        gotoLogin.setText(R.string.user_goto_login);
        cancel.setText(R.string.cancel);
        // Both listeners get the dialog so they can close it.
        gotoLogin.setOnClickListener(new UserLoginClickListener(this, dialog));
        cancel.setOnClickListener(new UserDialogCancelListener(this, dialog));
        dialog.show();
    }
}
