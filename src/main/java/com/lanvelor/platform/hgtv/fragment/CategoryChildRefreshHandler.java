package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.PtrDefaultChecker;
import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.PtrFrameLayout;
import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.PtrHandler;

class CategoryChildRefreshHandler implements PtrHandler {
    final CategoryChildFragment fragment;

    CategoryChildRefreshHandler(CategoryChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadRooms(false);
        // The refresh indicator closes after a fixed 1000 ms, whether or not loadRooms has
        // finished.
        fragment.refreshLayout.postDelayed(new CategoryChildRefreshRunnable(this), 1000);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultChecker.checkContentCanBePulledDown(frame, content, header);
    }

}
