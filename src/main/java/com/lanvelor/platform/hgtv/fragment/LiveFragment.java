/*
 * Builds the home screen: a pull-to-refresh RecyclerView fed by HomeAdapter, with loading,
 * no-network and empty layouts over it, plus buttons for search, missions and QR scanning. The
 * view starts in the loading state with its content hidden. The public show methods then hand
 * categories, banners, a video and game zones to the adapter and switch the overlays. All button
 * taps go through onClick, where the mission and scan buttons first check the login token and send
 * a user without one to login.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.zxing.client.android.CaptureActivity;
import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.activity.HomeActivity;
import com.lanvelor.platform.hgtv.activity.LoginControllerActivity;
import com.lanvelor.platform.hgtv.activity.MissionActivity;
import com.lanvelor.platform.hgtv.activity.SearchActivity;
import com.lanvelor.platform.hgtv.http.bean.GameZoneBean;
import com.lanvelor.platform.hgtv.http.bean.VideoBean;
import com.lanvelor.platform.hgtv.message.MarkerMsgBe;
import com.lanvelor.platform.hgtv.model.bean.BannerInfoBean;
import com.lanvelor.platform.hgtv.model.bean.HomeCategoryBean;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import tutu.HomeAdapter;
import tutu.PriorityField;

/**
 * Carries the layout id as an annotation; views are looked up in onViewCreated.
 */
@PriorityField(priority = R.layout.fragment_live)
public class LiveFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String firstParam;
    private String secondParam;
    private RecyclerView recyclerView;
    /**
     * Package-private, like refreshLayout, so both can be reached from classes in the same
     * package.
     */
    HomeAdapter liveAdapter;

    private RelativeLayout loadingLayout;
    private LinearLayout noNetworkLayout;
    private LinearLayout emptyLayout;

    PtrClassicFrameLayout refreshLayout;

    private Button reloadButton;
    private ImageView searchButton;
    private ImageView missionButton;
    private ImageView scanButton;

    private AnimationDrawable loadingAnimation;

    public LiveFragment() {
        // Required empty public constructor
    }

    public static LiveFragment newInstance(String param1, String param2) {
        LiveFragment fragment = new LiveFragment();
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

    /**
     * Sets the starting state before any data arrives: no-network hidden, content hidden, loading
     * shown. The refresh layout is set up before the click listeners are attached, and the scroll
     * listener is given the same layout manager the list uses.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchButton = (ImageView) view.findViewById(R.id.img_search_category);
        missionButton = (ImageView) view.findViewById(R.id.img_enter_mission);
        scanButton = (ImageView) view.findViewById(R.id.img_scan_qrcode);

        emptyLayout = (LinearLayout) view.findViewById(R.id.home_page_empty);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_live_home);
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_home_page);
        noNetworkLayout = (LinearLayout) view.findViewById(R.id.no_network_layout);

        noNetworkLayout.setVisibility(View.INVISIBLE);
        reloadButton = (Button) noNetworkLayout.findViewById(R.id.network_error_reload);
        loadingAnimation = (AnimationDrawable) ((ImageView)loadingLayout.findViewById
                (R.id.img_loading)).getDrawable();
        // Resets the animation to its first frame; showLoading starts it at the end of this
        // method.
        loadingAnimation.setVisible(true, true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        liveAdapter = new HomeAdapter(getContext());
        recyclerView.setAdapter(liveAdapter);
        // Content stays hidden until one of the show methods reveals it.
        recyclerView.setVisibility(View.INVISIBLE);
        refreshLayout.setVisibility(View.INVISIBLE);
        setupRefresh();

        reloadButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        missionButton.setOnClickListener(this);
        showLoading();
        recyclerView.addOnScrollListener(new LiveScrollListener(this, layoutManager));
    }

    private void openScanner() {
        // An empty login token sends the user to login instead of the scanner. Login starts from
        // the activity with HomeActivity.REQUEST_LOGIN, so its result reaches the activity. The
        // scanner starts from this fragment with request code 0; its result passes through
        // HomeActivity.onActivityResult, which opens the login confirmation.
        if (HGApplicaiton.getLoginTcpResult().token.equals("")) {
            Intent notLoginIntent = new Intent(getContext(), LoginControllerActivity.class);
            this.getActivity().startActivityForResult(notLoginIntent, HomeActivity
                    .REQUEST_LOGIN);
        } else {
            Intent intentScanCode = new Intent(this.getActivity(), CaptureActivity.class);
            this.startActivityForResult(intentScanCode, 0);
        }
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
     * Loading and the error layout are hidden first, even for null. A null list then changes
     * nothing else, while any non-null list, empty or not, goes to the adapter and shows the
     * content, because both branches call showContent.
     */
    public void showHomeCategories(List<HomeCategoryBean> homeCategories) {
        hideLoading();
        hideNoNetwork();

        if (homeCategories != null) {
            liveAdapter.setCategories(homeCategories);

            if (homeCategories.size() > 0) {
                showContent();
            } else {
                showContent();
            }
        }
    }

    /**
     * Unlike showHomeCategories, this leaves the loading layout alone. A non-empty list also hides
     * the empty layout, so the empty view goes away once banners exist.
     */
    public void showBanners(List<BannerInfoBean> bannerInfo) {
        if (bannerInfo != null) {
            liveAdapter.setBanners(bannerInfo);

            if (bannerInfo.size() > 0) {
                showContent();
                hideEmpty();
            } else {
                showContent();
            }
        }
    }

    /**
     * Also checks liveAdapter, which is null until onViewCreated. If the adapter has no banners
     * when the video arrives, both the content and the empty layout are shown; a later showBanners
     * call with a non-empty list hides the empty layout again.
     */
    public void showVideo(VideoBean videoInfo) {
        if (videoInfo != null && liveAdapter != null) {
            liveAdapter.setVideo(videoInfo);

            if (liveAdapter.getBannerCount() == 0) {
                showContent();
                showEmpty();
            }
        }
    }

    /**
     * Passes the list through as given, null included, and does not change any visibility.
     */
    public void showGameZones(List<GameZoneBean.GameZoneItemBean> gameZones) {
        if (liveAdapter != null) {
            liveAdapter.setGameZones(gameZones);
        }
    }

    public void showNoNetwork() {
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    public void hideNoNetwork() {
        noNetworkLayout.setVisibility(View.INVISIBLE);
    }

    public void showLoading() {
        loadingAnimation.start();
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingAnimation.stop();
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    public void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    public void hideContent() {
        recyclerView.setVisibility(View.INVISIBLE);
        refreshLayout.setVisibility(View.INVISIBLE);
    }

    public void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        emptyLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * A resistance of 1.7 makes the pull move less than the finger, and a refresh triggers once
     * the pull passes 1.2 times the header height. With pull-to-refresh off, that refresh fires on
     * release rather than during the pull, and the header stays open while it runs. Closing takes
     * 200 ms for the content and 1000 ms for the header.
     */
    private void setupRefresh() {
        // Horizontal drags are ignored, so they do not count as pulls.
        refreshLayout.disableWhenHorizontalMove(true);
        // The header's last-update time is kept against this fragment.
        refreshLayout.setLastUpdateTimeRelateObject(LiveFragment.this);
        refreshLayout.setPtrHandler(new LiveRefreshHandler(this));
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns to the loading state and hides the error before a MarkerMsgBe is
            // built. The data callbacks below hide loading again.
            case R.id.network_error_reload:
                showLoading();
                hideContent();
                hideNoNetwork();
                EventBus.getDefault().post(new MarkerMsgBe());
                break;
            // Search needs no login and expects no result.
            case R.id.img_search_category:
                Intent searchIntent = new Intent();
                searchIntent.setClass(getActivity(), SearchActivity.class);
                startActivity(searchIntent);
                break;
            // Same login check as openScanner. A logged-in user gets MissionActivity, started from
            // the activity with request code 4, so its result goes to the activity and not to this
            // fragment.
            case R.id.img_enter_mission:
                if (HGApplicaiton.getLoginTcpResult().token.equals("")) {
                    Intent notLoginIntent = new Intent(getContext(), LoginControllerActivity.class);
                    this.getActivity().startActivityForResult(notLoginIntent, HomeActivity
                            .REQUEST_LOGIN);
                } else {
                    Intent intent = new Intent(getContext(), MissionActivity.class);
                    this.getActivity().startActivityForResult(intent, 4);
                }

                break;
            case R.id.img_scan_qrcode:
                openScanner();
                break;
        }
    }

}
