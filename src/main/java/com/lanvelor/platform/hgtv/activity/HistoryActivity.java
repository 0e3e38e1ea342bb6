/*
 * Shows the user's viewing history in a grid with pull-to-refresh and load-more paging. onResume
 * requests the first page when a login token exists, and loadMoreHistory requests the next page
 * from the current item count. Results come back as HistoryListMsg on EventBus, and onGetHistory
 * replaces or appends items according to isLoadingMore. The listener classes built in initViews
 * and initRefresh receive this activity. The activity is registered with EventBus in onCreate and
 * unregistered in onDestroy.
 */
package com.lanvelor.platform.hgtv.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.message.HistoryListMsg;
import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.PtrClassicFrameLayout;
import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tutu.ApiService;
import tutu.ApiServiceImpl;
import tutu.HistoryAdapter;
import tutu.Priority;

@Priority(priority = R.layout.activity_history)
public class HistoryActivity extends BaseActivity {

    private AnimationDrawable loadingAnimation;
    private GridViewWithHeaderAndFooter historyGrid;

    private RelativeLayout toolbarLayout;
    private ImageButton backButton;
    private TextView titleView;
    private TextView customerView;
    HistoryAdapter historyAdapter;

    private ApiService historyPresenter;

    PtrClassicFrameLayout refreshLayout;

    private LinearLayout emptyView;

    public int offset = 0;
    /**
     * Number of items asked for in each request, both for the first page and for later pages.
     */
    public int pageSize = 10;

    private RelativeLayout loadingLayout;

    /**
     * Records which kind of request went out last; onGetHistory reads it to choose between
     * replacing and appending.
     */
    private boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        historyPresenter = new ApiServiceImpl(getApplicationContext());
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getLoginTcpResult never returns null and holds an empty token when no one is logged in,
        // so a logged-out user sends no request.
        if (!HGApplicaiton.getLoginTcpResult().token.equals("")) {
            loadHistory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        historyGrid = (GridViewWithHeaderAndFooter) findViewById(R.id.grid_history);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_history);

        backButton = (ImageButton) toolbarLayout.findViewById(R.id.img_btn_toolbar_back);
        titleView = (TextView) toolbarLayout.findViewById(R.id.tv_toolbar_title);
        customerView = (TextView) toolbarLayout.findViewById(R.id.tv_toolbar_customer);
        emptyView = (LinearLayout) findViewById(R.id.tv_empty);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refresh_grid_history);
        customerView.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(new HistoryCloseClickListener(this));

        titleView.setText(R.string.view_history);

        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);

        ImageView loadingView = (ImageView) loadingLayout.findViewById(R.id.img_loading);
        // The cast requires the image's drawable to be an AnimationDrawable; setVisible(true,
        // true) restarts it from its first frame.
        loadingAnimation = (AnimationDrawable) loadingView.getDrawable();
        loadingAnimation.setVisible(true, true);
        loadingAnimation.start();
        historyGrid.setOnItemClickListener(new HistoryItemClickListener(this));

        initRefresh();
    }

    /**
     * 从头加载第一页历史记录
     */
    final void loadHistory() {
        isLoadingMore = false;
        historyPresenter.loadHistory(HGApplicaiton.getLoginTcpResult().token, 0, pageSize);
    }

    /**
     * 加载更多历史记录
     */
    final void loadMoreHistory() {
        isLoadingMore = true;
        if (historyAdapter != null) {
            // The offset is the number of items already shown: with 10 items and pageSize 10, this
            // asks for offset 10 and 10 items. Nothing is sent before the first page has created
            // the adapter.
            historyPresenter.loadHistory(HGApplicaiton.getLoginTcpResult().token, historyAdapter.getItemCount(), pageSize);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHistory(HistoryListMsg historyListMsg) {

        // A null history means the request failed. The list is left unchanged and a toast is
        // shown.
        if (historyListMsg.history != null) {
            loadingLayout.setVisibility(View.INVISIBLE);

            // The first page replaces the items, creating the adapter on first use, and switches
            // between the grid and the empty view.
            if (!isLoadingMore) {
                if (historyAdapter == null) {
                    historyAdapter = new HistoryAdapter(this, historyListMsg.history);
                    historyGrid.setAdapter(historyAdapter);
                } else {
                    historyAdapter.setItems(historyListMsg.history);
                }
                if (historyListMsg.history.size() == 0) {
                    historyGrid.setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    historyGrid.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.INVISIBLE);
                }
            } else {
                // Appending relies on historyAdapter existing, which holds because loadMoreHistory
                // sends only when it does.
                historyAdapter.appendItems(historyListMsg.history);
                refreshLayout.loadMoreComplete(true);
            }

            // The adapter's hasMore decides whether the footer keeps loading pages or shows the
            // no-more-data state.
            if (!historyAdapter.hasMore) {
                refreshLayout.setLoadMoreEnable(false);
                refreshLayout.setNoMoreData();
            } else {
                refreshLayout.setLoadMoreEnable(true);
                refreshLayout.loadMoreComplete(true);
            }
        } else {
            // The loading indicator is hidden on failure too, so it does not spin forever.
            loadingLayout.setVisibility(View.INVISIBLE);
            // A failed next page frees the footer, so the next scroll to the end asks again.
            if (isLoadingMore) {
                refreshLayout.loadMoreComplete(true);
            }

            Toast.makeText(this, getResources().getString(R.string.getfail_please_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    private void initRefresh() {
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);

        refreshLayout.setPtrHandler(new HistoryRefreshListener(this));
        // The header must be pulled to 1.2 times its height to trigger a refresh; it closes in 200
        // ms and, after a refresh, in 1000 ms.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);

        // Refresh starts when the pull is released, not as soon as the threshold is crossed, and
        // the header stays visible while it runs.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.setLoadMoreEnable(true);

        refreshLayout.setOnLoadMoreListener(new HistoryLoadMoreListener(this));

        refreshLayout.setImageLoadScrollListener(new HistoryScrollListener(this));
    }


}
