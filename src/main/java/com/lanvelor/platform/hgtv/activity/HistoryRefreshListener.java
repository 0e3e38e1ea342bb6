/*
 * Drives pull-to-refresh on the history list. The list can be pulled only when its content is
 * scrolled to the top, and a pull starts a fresh history load.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class HistoryRefreshListener implements PtrHandler {
    final HistoryActivity activity;

    HistoryRefreshListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.loadHistory();
        // The refresh indicator is closed a fixed 1000 ms later, whether or not loadHistory has
        // finished or failed.
        this.activity.refreshLayout.postDelayed(new HistoryRefreshRunnable(this), 1000L);
    }
}
