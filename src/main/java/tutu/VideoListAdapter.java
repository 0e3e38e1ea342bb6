/*
 * Adapter that lists VideoListBean items followed by one footer row, whose look depends on
 * footerState. The footer always sits at index videos.size(), so getItemCount is the list size
 * plus one and getItemViewType returns the footer type only at that index. setVideos replaces the
 * list and appendVideos extends it; both set the footer state from the size of the list they
 * receive. Each bound video cover gets a VideoClickListener3, which reads videos, context and
 * useEventBus from this adapter.
 */
package tutu;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.http.bean.RoomInfoBean;
import com.lanvelor.platform.hgtv.http.bean.VideoListBean;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.util.List;
import com.lanvelor.platform.hgtv.utils.TimeUtils;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so appendVideos adds to whatever list was passed in, and the caller's
     * list grows as well.
     */
    List<VideoListBean.VideoListItem> videos;
    private RoomInfoBean roomInfo;
    private String roomId;

    /**
     * View-type keys returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    public final int TYPE_VIDEO = 1;
    public final int TYPE_FOOTER = 0;
    /**
     * 0 hides the whole footer, 1 shows the prepare layout and 2 shows the loading layout; any
     * other value leaves the footer views as they were last bound.
     */
    public int footerState;
    /**
     * True by default, so taps post to EventBus unless a caller sets this to false to open
     * VideoActivity directly.
     */
    public boolean useEventBus = true;

    /**
     * Holds the whole list's size after setVideos, but only the appended page's size after
     * appendVideos.
     */
    public int listSize;

    Context context;

    public VideoListAdapter(Context context, List<VideoListBean.VideoListItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    public void setVideos(List<VideoListBean.VideoListItem> list) {
        videos = list;

        listSize = videos.size();

        // A list of fewer than 10 videos is treated as complete, so the footer is hidden; 10 or
        // more keeps the prepare layout shown. For example, 7 items give state 0.
        if(listSize < 10){
            setFooterState(0);
        }else{
            setFooterState(1);
        }

        notifyDataSetChanged();
    }

    public void appendVideos(List<VideoListBean.VideoListItem> list) {
        // Same 10-item rule, judged only by the appended page: appending 4 videos to 40 hides the
        // footer.
        listSize = list.size();
        if(listSize < 10){
            setFooterState(0);
        }else{
            setFooterState(1);
        }

        // Called before addAll, so the footer is redrawn at its old position.
        refreshFooter();
        // New items start where the footer was. With 20 videos, positionStart is 20, ten appended
        // items take positions 20 to 29, and the footer moves to 30: the footer's old slot 20
        // changed above, and 21 to 30 are inserted.
        int positionStart = videos.size();
        videos.addAll(list);
        // Equals list.size(), because listSize was just set from it.
        int count = listSize;
        notifyItemRangeInserted(positionStart + 1, count);
    }

    public int getVideoCount(){
        return videos.size();
    }

    public void setFooterState(int state) {
        footerState = state;
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * The footer's index is videos.size(), so calling this after the list size changes targets the
     * footer's new slot.
     */
    public void refreshFooter() {
        notifyItemChanged(videos.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIDEO) {
            final View view = LayoutInflater.from(context).inflate(R.layout.video_item_layout, parent, false);
            return new VideoHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_footer_view, parent, false);
            return new FooterHolder(view);
        }
        // Not reached, since getItemViewType only returns the two types handled above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        // Each bind attaches a new VideoClickListener3 holding this bind's position for use at tap
        // time.
        if (type == TYPE_VIDEO) {
            ((VideoHolder) holder).coverImage.setImageURI(Uri.parse(videos.get(position).getCover_image_url()));
            ((VideoHolder) holder).viewCountText.setText("播放次数:" + videos.get(position).getAudience_count());
            ((VideoHolder) holder).titleText.setText(videos.get(position).getTitle());
            ((VideoHolder) holder).durationText.setText(TimeUtils.formatDuration(videos.get(position)
                    .getDuration()));
            ((VideoHolder) holder).coverImage.setOnClickListener(new VideoClickListener3(
                    this, position));
        } else if (type == TYPE_FOOTER) {
            // State 0 uses GONE, so the footer takes no space; states 1 and 2 make their unused
            // parts INVISIBLE, so those parts still keep their space.
            if (getFooterState() == 0) {
                ((FooterHolder) holder).prepareLayout.setVisibility(View.GONE);
                ((FooterHolder) holder).loadingLayout.setVisibility(View.GONE);
                ((FooterHolder) holder).loadingFinishLayout.setVisibility(View.GONE);
            } else if (getFooterState() == 1) {
                ((FooterHolder) holder).prepareLayout.setVisibility(View.VISIBLE);
                ((FooterHolder) holder).loadingLayout.setVisibility(View.INVISIBLE);
                ((FooterHolder) holder).loadingFinishLayout.setVisibility(View.INVISIBLE);
            } else if (getFooterState() == 2) {
                ((FooterHolder) holder).prepareLayout.setVisibility(View.INVISIBLE);
                ((FooterHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                ((FooterHolder) holder).loadingFinishLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer, so an empty list still shows a single footer row.
        return videos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == videos.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_VIDEO;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        private DraweeImageView coverImage;
        private TextView durationText;
        private TextView titleText;
        private TextView viewCountText;

        public VideoHolder(View itemView) {
            super(itemView);
            coverImage = (DraweeImageView) itemView.findViewById(R.id.img_my_live);
            durationText = (TextView) itemView.findViewById(R.id.tv_my_live_total_time);
            titleText = (TextView) itemView.findViewById(R.id.tv_my_live_title);
            viewCountText = (TextView) itemView.findViewById(R.id.tv_video_view_count);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        private RelativeLayout loadingLayout;
        private RelativeLayout loadingFinishLayout;
        private RelativeLayout prepareLayout;

        public FooterHolder(View itemView) {
            super(itemView);
            loadingLayout = (RelativeLayout) itemView.findViewById(R.id.layout_loading_more);
            loadingFinishLayout = (RelativeLayout) itemView.findViewById(R.id.layout_loading_more_finish);
            prepareLayout = (RelativeLayout) itemView.findViewById(R.id.layout_prepare_loading_more);
        }
    }
}
