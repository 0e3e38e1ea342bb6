/*
 * Applies the same paging scheme as the game-zone listener to the video grid. The last visible
 * position is kept in the field spanCount. More rooms are loaded only when mParam1 is
 * "VideoActivity".
 */
package com.lanvelor.platform.hgtv.fragment;

import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvelor.platform.hgtv.activity.VideoActivity;

class VideoScrollListener extends RecyclerView.OnScrollListener {
	final VideoFragment fragment;

	VideoScrollListener(VideoFragment videofragment) {
		fragment = videofragment;
	}

	@Override
	public void onScrollStateChanged(RecyclerView view, int arg1) {
		super.onScrollStateChanged(view, arg1);
		switch (arg1) {
		// Case 0 is SCROLL_STATE_IDLE, 1 is dragging and 2 is settling; images pause during both
		// kinds of motion.
		case 0: {
			Fresco.getImagePipeline().resume();
			if (fragment.spanCount + 1 == fragment.videoAdapter.getItemCount()
					&& fragment.videoAdapter.getFooterState() != 0) {
				fragment.videoAdapter.setFooterState(2);
				fragment.videoAdapter.notifyDataSetChanged();
				// In any other host the footer still switches to 2 but nothing is requested; only
				// VideoActivity.loadRoomList receives the offset itemCount - 1 and page size 10.
				if ("VideoActivity".equals(fragment.mParam1)) {
					((VideoActivity) fragment.getContext()).loadRoomList(
							fragment.videoAdapter.getItemCount() - 1, 10);
				}
			} else if (fragment.videoAdapter.getFooterState() != 0) {
				fragment.videoAdapter.setFooterState(1);
				fragment.videoAdapter.notifyDataSetChanged();
			}
			break;
		}
		case 1:
			Fresco.getImagePipeline().pause();
			break;
		case 2:
			Fresco.getImagePipeline().pause();
			break;
		}
	}

	@Override
	public void onScrolled(RecyclerView arg0, int arg1, int arg2) {
		super.onScrolled(arg0, arg1, arg2);
		// Stores the last visible position into spanCount, which the idle branch compares with
		// itemCount.
		fragment.spanCount = fragment.layoutManager.findLastVisibleItemPosition();
	}
}
