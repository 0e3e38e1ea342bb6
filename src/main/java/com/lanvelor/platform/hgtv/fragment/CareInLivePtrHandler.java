/*
 * Connects the pull-to-refresh frame to the care-in-live fragment. Starting a refresh calls the
 * fragment's showEmptyState. A pull is allowed only when the library's default check finds the
 * content can be pulled down.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CareInLivePtrHandler implements PtrHandler {
    final CareInLiveFragment fragment;

    CareInLivePtrHandler(CareInLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.showEmptyState();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
