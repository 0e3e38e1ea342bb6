/*
 * Ends the refresh on the fragment's refreshLayout, reaching the fragment through the handler that
 * posted it.
 */
package com.lanvelor.platform.hgtv.fragment;

class CategoryChildRefreshRunnable implements Runnable {
    final CategoryChildRefreshHandler handler;

    CategoryChildRefreshRunnable(CategoryChildRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.refreshLayout.refreshComplete();
    }
}
