/*
 * Scrolls the category tab strip horizontally so the checked tab ends up about one tab width from
 * the strip's left edge.
 */
package com.lanvelor.platform.hgtv.fragment;

class CategoryTabScrollRunnable implements Runnable {
    final CategoryTabCheckListener listener;

    CategoryTabScrollRunnable(CategoryTabCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Example: a tab at left 300 with width 100 gives x 200.
        int offset = listener.tabButton.getLeft() - listener.tabButton.getWidth();
        listener.categoryFragment.categoryScrollView.smoothScrollTo(offset, 0);
    }
}
