/*
 * Item click handler for MoreLiveActivity's video list that opens VideoActivity for the tapped
 * video.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class MoreLiveVideoItemClickListener implements AdapterView.OnItemClickListener {
    final MoreLiveActivity activity;

    MoreLiveVideoItemClickListener(MoreLiveActivity moreLiveActivity) {
        activity = moreLiveActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions at or past the video count are ignored, and videoRoomAdapter must be non-null.
        if (position < activity.videoRoomAdapter.getVideos().size()) {
            Intent intent = new Intent(activity, VideoActivity.class);
            // VideoActivity.initData reads the videoItem key and casts it to
            // VideoBean.VideoDataBean, so list elements must be of that type.
            intent.putExtra("videoItem", (Serializable)activity.videoRoomAdapter.getVideos().get(position));
            activity.startActivity(intent);
        }
    }
}
