/*
 * Scroll hook for MoreLiveActivity's list that pauses and resumes Fresco's shared image pipeline.
 * The pipeline is global, so every Fresco load in the app stops while it is paused.
 */
package com.lanvelor.platform.hgtv.activity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.loadmore.ImageLoadScrollListener;

class MoreLiveScrollListener implements ImageLoadScrollListener {
    final MoreLiveActivity activity;

    MoreLiveScrollListener(MoreLiveActivity moreLiveActivity) {
        activity = moreLiveActivity;
    }

    @Override
    public void pauseImageLoad() {
        Fresco.getImagePipeline().pause();
    }

    @Override
    public void resumeImageLoad() {

        Fresco.getImagePipeline().resume();
    }
}
