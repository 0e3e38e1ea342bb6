package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.PtrDefaultChecker;
import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.PtrFrameLayout;
import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.PtrHandler;

class CareInLivePtrHandler implements PtrHandler {
    final CareInLiveFragment fragment;

    CareInLivePtrHandler(CareInLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull calls showEmptyState, while the refresh button calls showLoadingState.
        fragment.showEmptyState();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // PtrDefaultChecker decides whether the content can be pulled down far enough to start a
        // refresh.
        return PtrDefaultChecker.checkContentCanBePulledDown(frame, content, header);
    }
}
