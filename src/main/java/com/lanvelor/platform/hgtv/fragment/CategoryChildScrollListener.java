/*
 * Tracks scrolling of the category child list. Every scroll stores the last visible position in
 * fragment.page. Fresco image loading is paused while dragging or settling and resumed when idle,
 * and on idle a nonzero footer state is set to 1 and the footer is inserted.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

class CategoryChildScrollListener extends RecyclerView.OnScrollListener {
    final CategoryChildFragment fragment;

    CategoryChildScrollListener(CategoryChildFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                Fresco.getImagePipeline().resume();
                if (fragment.page + 1 == fragment.roomAdapter.getItemCount() && fragment.roomAdapter.getFooterState() != 0) {
                    fragment.roomAdapter.setFooterState(1);
                    fragment.roomAdapter.insertFooter();
                } else if (fragment.roomAdapter.getFooterState() != 0) {
                    fragment.roomAdapter.setFooterState(1);
                    fragment.roomAdapter.insertFooter();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // Both moving states pause the pipeline, and only IDLE resumes it.
                Fresco.getImagePipeline().pause();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                Fresco.getImagePipeline().pause();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The stored value is an adapter position, so page + 1 equals getItemCount when the last
        // item is visible; with 10 items that is position 9.
        fragment.page = fragment.layoutManager.findLastVisibleItemPosition();
    }
}
