/*
 * Global layout listener on PlayerActivity.videoContainer that measures how much of the root view
 * lies outside the visible window frame and flips activity.isLandscape when that amount crosses
 * screenWidth.
 */
package com.lanvelor.platform.hgtv.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * 键盘布局变化监听器
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlayerActivity activity;

    KeyboardLayoutListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        activity.videoContainer.getWindowVisibleDisplayFrame(rect);
        // The root height minus the visible frame height; for example, a 1920 root with a visible
        // frame from 0 to 1080 gives 840.
        int heightDifference = (activity.videoContainer.getRootView().getHeight() - (rect.bottom - rect.top));
        // screenHeight is set only once, to the excess over screenWidth the first time it is
        // exceeded.
        if (activity.screenHeight == 0 && heightDifference > activity.screenWidth) {
            activity.screenHeight = heightDifference - activity.screenWidth;
        }
        // The callbacks run only on a crossing: pauseOrResumeVideo when the height drops to
        // screenWidth or below, and onEmptyAction when it rises above.
        if (activity.isLandscape) {
            if (heightDifference <= activity.screenWidth) {
                activity.isLandscape = false;
                activity.pauseOrResumeVideo();
            }
        } else if (heightDifference > activity.screenWidth) {
            activity.isLandscape = true;
            activity.onEmptyAction();
        }
    }
}
