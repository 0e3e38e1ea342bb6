/*
 * Handles paging and image loading for the anchor video grid. Each scroll stores the last visible
 * position in the fragment's currentPage. When scrolling stops on the adapter's last item and the
 * footer state is not 0, the footer moves to state 2 and loadVideoList asks for 10 more items,
 * starting at item count minus one. Dragging and settling pause Fresco.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

class PlayerAnchorScrollListener extends RecyclerView.OnScrollListener {
    final PlayerAnchorFragment fragment;

    PlayerAnchorScrollListener(PlayerAnchorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                Fresco.getImagePipeline().resume();
                // currentPage holds the value from findLastVisibleItemPosition() after each scroll. Load more only when it
                // plus one equals videoAdapter.getItemCount().
                if ((fragment.currentPage + 1)
                        == fragment.videoAdapter.getItemCount()) {
                    // A footer state of 0 blocks both the load and any footer change, here and in
                    // the else branch.
                    if ((fragment.videoAdapter.getFooterState() != 0)) {
                        // The footer is set to state 2 and redrawn before the request goes out.
                        fragment.videoAdapter.setFooterState(2);
                        fragment.videoAdapter.refreshFooter();

                        // With getItemCount() of 21 this calls loadVideoList(20, 10).
                        fragment.loadVideoList(fragment.videoAdapter.getItemCount() - 1, 10);
                    }
                } else {
                    // Stopping short of the last item puts a nonzero footer back to state 1.
                    if ((fragment.videoAdapter.getFooterState() != 0)) {
                        fragment.videoAdapter.setFooterState(1);
                        fragment.videoAdapter.refreshFooter();
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // Image loading is paused during drag and fling and resumed only when the list is
                // idle.
                Fresco.getImagePipeline().pause();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                Fresco.getImagePipeline().pause();
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.currentPage = fragment.gridLayoutManager.findLastVisibleItemPosition();
    }
}
