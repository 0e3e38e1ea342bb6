/*
 * Pull-to-refresh handler for the live list. Starting a refresh posts a MarkerMsgBe on the default
 * EventBus and ends the refresh animation one second later through LiveRefreshRunnable, without
 * waiting on any reply.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.message.MarkerMsgBe;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class LiveRefreshHandler implements PtrHandler {
    final LiveFragment fragment;

    LiveRefreshHandler(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MarkerMsgBe());
        //刷新完毕
        fragment.refreshLayout.postDelayed(new LiveRefreshRunnable(this), 1000);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the library's default check says the content can be pulled
        // down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
