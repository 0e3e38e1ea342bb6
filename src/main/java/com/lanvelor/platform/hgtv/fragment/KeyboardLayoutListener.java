/*
 * Hides the get-bean button while the root view's visible bottom edge sits above the value
 * recorded on the first layout pass. It shows the button again for logged-in users once the edge
 * returns.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lanvelor.platform.hgtv.activity.HGApplicaiton;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final PlayerChatFragment fragment;

    KeyboardLayoutListener(PlayerChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        fragment.rootView.getGlobalVisibleRect(r);
        // MIN_VALUE means not measured yet, so the first pass only records a baseline. Example:
        // with a baseline of 1920, a later 1100 hides the button, and 1920 again shows it when uid
        // is not 0.
        if (fragment.pendingInputHeight == Integer.MIN_VALUE) {
            fragment.pendingInputHeight = r.bottom;
        } else {
            if (r.bottom < fragment.pendingInputHeight) {
                fragment.getBeanButton.setVisibility(View.INVISIBLE);
            } else if (HGApplicaiton.getLoginTcpResult().uid != 0) {
                fragment.getBeanButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
