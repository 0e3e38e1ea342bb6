/*
 * Pull-to-refresh handler for MoreLiveActivity. A refresh restarts loading at offset 0, and a pull
 * is allowed only when PtrDefaultHandler finds that the content can be pulled down.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MoreLiveRefreshHandler implements PtrHandler {
    final MoreLiveActivity activity;

    MoreLiveRefreshHandler(MoreLiveActivity moreLiveActivity) {
        activity = moreLiveActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
        activity.pageIndex = 0;
        activity.loadingMore = true;
        activity.loadRoomList();
        // MoreLiveRefreshRunnable ends the refresh indicator 1000 ms later, whether or not loading
        // has finished by then.
        activity.refreshLayout.postDelayed(new MoreLiveRefreshRunnable(this), 1000L);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, content, header);
    }
}
