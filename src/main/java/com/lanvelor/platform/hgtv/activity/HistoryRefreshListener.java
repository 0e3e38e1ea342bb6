package com.lanvelor.platform.hgtv.activity;

import android.view.View;

import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.PtrDefaultChecker;
import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.PtrFrameLayout;
import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.PtrHandler;

/**
 * Pull-to-refresh for the history list.
 */
class HistoryRefreshListener implements PtrHandler {
    final HistoryActivity activity;

    HistoryRefreshListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh may start only when the content cannot scroll further up.
        return PtrDefaultChecker.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.refreshHistory();
        // The header is closed after a fixed 1000 ms, whether or not refreshHistory has finished.
        this.activity.refreshLayout.postDelayed(new HistoryRefreshRunnable(this), 1000L);
    }
}
