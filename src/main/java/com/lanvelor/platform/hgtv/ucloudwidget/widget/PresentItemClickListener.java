/*
 * Stores the tapped gift position in LiveRoomState.networkMode, then refreshes the gift adapter so
 * every item redraws against the new selection.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

import tutu.GiftAdapter;
import tutu.LiveRoomState;

class PresentItemClickListener implements GiftAdapter.GiftClickCallback {
    final UPresentView view;

    PresentItemClickListener(UPresentView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        LiveRoomState.networkMode = position;
        this.view.giftAdapter.notifyDataSetChanged();
    }
}
