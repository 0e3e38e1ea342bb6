/*
 * A pull-to-refresh reloads the first page of rooms and schedules CategoryChildRefreshRunnable to
 * end the refresh one second later.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CategoryChildRefreshHandler implements PtrHandler {
    final CategoryChildFragment fragment;

    CategoryChildRefreshHandler(CategoryChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadRooms(false);
        // The 1000 ms delay is fixed and not tied to the request, so the indicator closes after
        // one second even if the load is still running.
        fragment.refreshLayout.postDelayed(new CategoryChildRefreshRunnable(this), 1000);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

}
