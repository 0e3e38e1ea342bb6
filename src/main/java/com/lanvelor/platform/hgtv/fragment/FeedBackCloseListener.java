/*
 * Click handler that finishes the whole hosting activity, not just the feedback fragment.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

class FeedBackCloseListener implements View.OnClickListener {
    final FeedBackFragment fragment;

    FeedBackCloseListener(FeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
