/*
 * Lists the live rooms the user follows, inside a pull-to-refresh frame, with an empty view and
 * follow button, an error view and reload button, and a loading view. loadData sends the login
 * token and argParam1 through HttpApi, with a CareInLiveRequestCallback that receives this
 * fragment. The first load starts from onViewCreated while the loading view is already showing.
 * showEmptyState and showLoadingState both hide the empty, follow and error views before
 * reloading; only showLoadingState also shows the loading view.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import tutu.FollowAdapter;
import tutu.HttpApi;
import tutu.HttpApiFactory;
import tutu.PriorityField;

@PriorityField(priority = R.layout.care_live_layout)
public class CareInLiveFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    private String argParam1;

    private HttpApi presenter;

    // 前往关注主播的按钮
    Button followButton;

    /**
     * 关注的主播列表
     */
    RecyclerView liveList;

    /**
     * 关注的主播列表的空视图
     */
    LinearLayout emptyView;

    /**
     * 下拉刷新的布局
     */
    PtrClassicFrameLayout refreshLayout;

    FollowAdapter liveAdapter;

    LinearLayout errorView;

    private Button reloadButton;

    RelativeLayout loadingView;

    public static CareInLiveFragment newInstance(String param1) {
        CareInLiveFragment fragment = new CareInLiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The HttpApi is created in onCreate, before any view exists, so it is ready when
        // onViewCreated calls loadData.
        this.presenter = HttpApiFactory.create(getContext());
        if (getArguments() != null) {
            argParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.liveList = (RecyclerView) view.findViewById(R.id.care_live_ry);
        this.emptyView = (LinearLayout) view.findViewById(R.id.no_care_background);
        this.followButton = (Button) view.findViewById(R.id.to_follow);
        this.refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_follow_page);
        this.errorView = (LinearLayout) view.findViewById(R.id.my_follow_network_error_bg);
        this.reloadButton = (Button) view.findViewById(R.id.network_error_reload);
        this.loadingView = (RelativeLayout) view.findViewById(R.id.care_live_loading);
        // Made visible before the first request is sent.
        this.loadingView.setVisibility(View.VISIBLE);

        // initRefresh needs refreshLayout, so it runs after the view lookups.
        initRefresh();

        reloadButton.setOnClickListener(new CareInLiveRefreshClickListener(this));
        followButton.setOnClickListener(new CareInLiveEventClickListener(this));
        loadData();
    }

    /**
     * Clears the empty, follow and error views, then reloads without showing the loading view.
     */
    final void showEmptyState() {
        emptyView.setVisibility(View.INVISIBLE);
        followButton.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        loadData();
    }

    final void showLoadingState() {
        emptyView.setVisibility(View.INVISIBLE);
        followButton.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadData();
    }

    public void loadData() {
        // Reads the token at call time, so each reload uses the current login result. argParam1 is
        // null when the fragment was created without arguments.
        this.presenter.editRequest(HGApplicaiton.getLoginTcpResult().token, this.argParam1, new CareInLiveRequestCallback(this));
    }

    private void initRefresh() {
        // Ties the header's last-update time to this fragment object, then hands pulls to
        // CareInLivePtrHandler.
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new CareInLivePtrHandler(this));
    }
}
