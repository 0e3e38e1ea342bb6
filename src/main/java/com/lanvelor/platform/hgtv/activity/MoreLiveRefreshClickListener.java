/*
 * Click handler that restarts MoreLiveActivity's list from scratch. It shows loading, hides the
 * content and no-network views, sets pageIndex to 0 and loadingMore to true, then calls
 * loadRoomList.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class MoreLiveRefreshClickListener implements View.OnClickListener {
    final MoreLiveActivity activity;

    MoreLiveRefreshClickListener(MoreLiveActivity moreLiveActivity) {
        activity = moreLiveActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startLoading();
        activity.hideContent();
        activity.hideNoNetwork();
        activity.pageIndex = 0;
        activity.loadingMore = true;
        activity.loadRoomList();
    }
}
