/*
 * Drives paging and image loading for the game-zone grid. Scrolling records the last visible
 * position, any motion pauses the Fresco pipeline, and coming to rest resumes it and decides the
 * footer state.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

class VideoInGameZoneScrollListener extends RecyclerView.OnScrollListener {

	final VideoInGameZoneFragment fragment;

	VideoInGameZoneScrollListener(VideoInGameZoneFragment videoInGameFragment) {
		fragment = videoInGameFragment;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		switch (newState) {
		case RecyclerView.SCROLL_STATE_IDLE:
			Fresco.getImagePipeline().resume();
			// lastVisiblePosition + 1 == itemCount means the last slot is on screen. With 21 items
			// and position 20 visible, the state becomes 2 and loadMoreListener is asked for 10
			// more from offset 20, which leaves out that last slot.
			if (fragment.lastVisiblePosition + 1 == fragment.gameZoneAdapter
					.getItemCount() && fragment.gameZoneAdapter.getFooterState() != 0) {
				fragment.gameZoneAdapter.setFooterState(2);
				fragment.gameZoneAdapter.notifyDataSetChanged();
				if (null != fragment.loadMoreListener)
					fragment.loadMoreListener.onLoadMore(
							fragment.gameZoneAdapter.getItemCount() - 1, 10);
			} else if (fragment.gameZoneAdapter.getFooterState() != 0) {
				// Resting anywhere else with a nonzero footer state sets it to 1; state 0 is never
				// changed here.
				fragment.gameZoneAdapter.setFooterState(1);
				fragment.gameZoneAdapter.notifyDataSetChanged();
			}
			break;
		case RecyclerView.SCROLL_STATE_DRAGGING:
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
		// Updated on every scroll event so the idle check uses the latest position.
		fragment.lastVisiblePosition = fragment.layoutManager.findLastVisibleItemPosition();
	}
}
