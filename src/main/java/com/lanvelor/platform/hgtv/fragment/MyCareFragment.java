/*
 * Switches the follow tab between a guest view and the list of followed anchors. onViewCreated
 * reads the token HGApplicaiton keeps: an empty token shows the login button, and any other token
 * shows the list. The host calls showLoggedInView and showUnloginView when the login changes. Both
 * do nothing until the view exists, and the child list fragment is created once and after that
 * only told to reload.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.Bundle;
import android.view.View;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;

import tutu.PriorityField;

/**
 * 首页"关注"标签：游客显示登录按钮；登录后在 my_care_container 里放 CareInLiveFragment，列出正在直播的
 * 关注主播。
 */
@PriorityField(priority = R.layout.fragment_my_care)
public class MyCareFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /** follow_list 的 type：1 只取正在直播的关注主播（我的关注页用 2 取全部） */
    private static final String FOLLOW_TYPE_LIVE = "1";

    private String mParam1;
    private String mParam2;

    private View unloginLayout;
    private View careContainer;
    /**
     * Null until the first logged-in view. After that it is kept, so later logins reuse it instead
     * of adding a second child.
     */
    CareInLiveFragment careInLiveFragment;

    public static MyCareFragment newInstance(String param1, String param2) {
        MyCareFragment fragment = new MyCareFragment();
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
        unloginLayout = view.findViewById(R.id.layout_my_care_unlogin);
        careContainer = view.findViewById(R.id.my_care_container);
        view.findViewById(R.id.btn_my_care_login).setOnClickListener(new MyCareLoginClickListener(this));
        // An empty token means guest.
        if ("".equals(HGApplicaiton.getLoginTcpResult().token)) {
            showUnloginView();
        } else {
            showLoggedInView();
        }
    }

    /**
     * 登录后：隐藏登录按钮，第一次时加入 CareInLiveFragment，之后每次重新加载列表。
     */
    public void showLoggedInView() {
        // Null before onViewCreated. That is harmless here, because onViewCreated itself picks the
        // right view from the token.
        if (careContainer == null) {
            return;
        }
        unloginLayout.setVisibility(View.GONE);
        careContainer.setVisibility(View.VISIBLE);
        if (careInLiveFragment == null) {
            careInLiveFragment = CareInLiveFragment.newInstance(FOLLOW_TYPE_LIVE);
            // commitAllowingStateLoss does not throw if the activity has already saved its state,
            // but the change may then be lost on restore.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.my_care_container, careInLiveFragment).commitAllowingStateLoss();
        } else if (careInLiveFragment.getView() != null) {
            // Reloads only when the child already has a view; a child that does not yet have one
            // is skipped.
            careInLiveFragment.showLoadingState();
        }
    }

    /**
     * 退出登录后：隐藏关注列表（仍在路上的请求回到还挂着的 CareInLiveFragment），显示登录按钮。
     */
    public void showUnloginView() {
        if (careContainer == null) {
            return;
        }
        // The child fragment stays attached and only its container is hidden, so logging in again
        // just shows it and reloads.
        careContainer.setVisibility(View.GONE);
        unloginLayout.setVisibility(View.VISIBLE);
    }
}
