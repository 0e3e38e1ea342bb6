package com.lanvelor.platform.hgtv.activity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.loadmore.ImageLoadScrollListener;

/**
 * Pauses Fresco's global image pipeline while the history list scrolls and resumes it afterwards.
 * The pipeline is shared, so image loads elsewhere also wait until resumed.
 */
class HistoryScrollListener implements ImageLoadScrollListener {
    final HistoryActivity activity;

    HistoryScrollListener(HistoryActivity activity) {
        this.activity = activity;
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
