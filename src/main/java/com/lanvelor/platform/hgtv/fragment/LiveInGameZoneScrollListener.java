/*
 * Handles paging and image loading for the game-zone live room list. onScrolled stores the last
 * visible position in the fragment's selectedPosition. When scrolling stops, Fresco resumes, and
 * if that position is the adapter's last item and the footer state is not 0, the footer switches
 * to state 2 and the fragment's listener is asked for more items. Dragging and settling pause
 * Fresco.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

class LiveInGameZoneScrollListener extends RecyclerView.OnScrollListener {
    final LiveInGameZoneFragment fragment;

    LiveInGameZoneScrollListener(LiveInGameZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                Fresco.getImagePipeline().resume();
                // Load more only when the position saved in onScrolled plus one equals
                // roomAdapter.getItemCount().
                if ((fragment.selectedPosition + 1)
                        == fragment.roomAdapter.getItemCount()) {
                    // A footer state of 0 leaves the footer untouched and requests nothing, here
                    // and in the else branch below.
                    if ((fragment.roomAdapter.getFooterState() != 0)) {
                        fragment.roomAdapter.setFooterState(2);
                        fragment.roomAdapter.refreshFooter();


                        // With no listener the state still becomes 2. With getItemCount() of 11 this requests
                        // onLoadMore(10, 10).
                        if (fragment.listener != null)
                            fragment.listener.onScrolled(fragment.roomAdapter.getItemCount() - 1, 10);

                    }
                } else {
                    // Stopping anywhere before the last item puts a nonzero footer back to state
                    // 1.
                    if ((fragment.roomAdapter.getFooterState() != 0)) {
                        fragment.roomAdapter.setFooterState(1);
                        fragment.roomAdapter.refreshFooter();
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // Image requests are held while the list moves and are resumed only when it
                // becomes idle.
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
        // This runs on every scroll callback, so by the idle event it holds the last visible
        // position of the final frame.
        fragment.selectedPosition = fragment.layoutManager.findLastVisibleItemPosition();
    }
}
