/*
 * On click, hands off to the fragment's showLoadingState; the listener keeps no state of its own.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

class CareInLiveRefreshClickListener implements View.OnClickListener {
    final CareInLiveFragment fragment;

    CareInLiveRefreshClickListener(CareInLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoadingState();
    }
}
