/*
 * Two argument-less callbacks; the implementer decides how image loading is paused and later
 * resumed.
 */
package com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.loadmore;

/**
 * Told by a load-more list when it starts and stops scrolling, so image loading can pause while
 * the list moves.
 */
public interface ImageLoadScrollListener {
    void pauseImageLoad();

    void resumeImageLoad();
}
