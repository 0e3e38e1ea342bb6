/*
 * Opens VideoActivity for a tapped game-zone video. onClick copies the video's fields into a new
 * VideoListBean.VideoListItem and passes that under videoItemFromAnchor, not the GameZoneVideoItem
 * itself. GameZoneVideoAdapter creates one listener per bound row and supplies the context.
 */
package tutu;

import android.content.Intent;
import android.view.View;

import com.lanvelor.platform.hgtv.activity.VideoActivity;
import com.lanvelor.platform.hgtv.http.bean.GameZoneVideoBean;
import com.lanvelor.platform.hgtv.http.bean.VideoListBean;

class VideoClickListener implements View.OnClickListener {
    final GameZoneVideoAdapter outer;
    final GameZoneVideoBean.GameZoneVideoItem video;

    VideoClickListener(GameZoneVideoAdapter gameZoneVideoAdapter, GameZoneVideoBean.GameZoneVideoItem gameZoneVideoItem) {
        this.outer = gameZoneVideoAdapter;
        this.video = gameZoneVideoItem;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(outer.context, VideoActivity.class);
        // Only the seven fields set below are copied; any other field of the new item keeps its
        // default.
        VideoListBean.VideoListItem videoListItem = new VideoListBean.VideoListItem();
        videoListItem.setAudience_count(video.getAudience_count());
        videoListItem.setCover_image_url(video.getCover_image_url());
        videoListItem.setRoom_id(video.getRoom_id());
        videoListItem.setTitle(video.getTitle());
        videoListItem.setVideo_id(video.getVideo_id());
        videoListItem.setDuration(video.getDuration());
        videoListItem.setUrl(video.getUrl());
        // State is always 1 here, whatever the source video holds.
        videoListItem.setState(1);
        intent.putExtra("videoItemFromAnchor", videoListItem);
        outer.context.startActivity(intent);
    }
}
