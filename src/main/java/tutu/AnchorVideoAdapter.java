/*
 * Feeds a RecyclerView with one header row at position 0 showing room details, one row per video,
 * and a footer row after the last video. Video i of the list is shown at position i + 1, so every
 * video lookup subtracts 1. setVideos and appendVideos set footerState from the size of the page
 * just loaded, and the footer row's bind turns that state into layout visibility. Binding the
 * header posts an ExpandCheckTask that decides the expand icon once the notice text is laid out,
 * and each video cover gets a VideoItemClickListener that reads inLiveRoom, context and videos
 * from this adapter.
 */
package tutu;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.http.bean.RoomInfoBean;
import com.lanvelor.platform.hgtv.http.bean.VideoListBean;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.util.List;
import com.lanvelor.platform.hgtv.utils.TimeUtils;

public class AnchorVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * ExpandCheckTask shows the expand icon only when the notice text spans more lines than this.
     */
    int maxCollapsedLines = 3;
    private RoomInfoBean roomInfo;
    private String roomNumber;
    Context context;
    /**
     * appendVideos adds to this list in place, so the list passed to the constructor or setVideos
     * is the one that grows.
     */
    List<VideoListBean.VideoListItem> videos;
    /**
     * These values match the literals returned by getItemViewType and tested in onCreateViewHolder
     * and onBindViewHolder, which compare the literals rather than these fields.
     */
    public final int TYPE_HEADER = 2;
    public final int TYPE_ITEM = 1;
    public final int TYPE_FOOTER = 0;
    /**
     * 0 hides every footer layout, 1 shows the prepare layout, 2 shows the loading layout; any
     * other value leaves the footer views as they were.
     */
    public int footerState;
    /**
     * Size of the most recent page; fewer than 10 is taken to mean there are no further pages.
     */
    public int lastPageSize;
    public boolean hasMore = true;
    /**
     * VideoItemClickListener reads this to choose between posting the video URL on the event bus
     * and opening VideoActivity.
     */
    public boolean inLiveRoom = true;

    public AnchorVideoAdapter(Context context, List<VideoListBean.VideoListItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    /**
     * A first page of 7 videos sets footer state 0 (footer hidden); 10 or more sets 1 (ready to
     * load more).
     */
    public void setVideos(List<VideoListBean.VideoListItem> videos) {
        this.videos = videos;
        this.lastPageSize = this.videos.size();
        if (this.lastPageSize < 10) {
            this.setFooterState(0);
        } else {
            this.setFooterState(1);
        }
        this.notifyDataSetChanged();
    }

    /**
     * The footer state is judged by the new page alone, not the total: 25 existing videos plus 4
     * new ones gives state 0.
     */
    public void appendVideos(List<VideoListBean.VideoListItem> moreVideos) {
        this.lastPageSize = moreVideos.size();
        if (this.lastPageSize < 10) {
            this.setFooterState(0);
        } else {
            this.setFooterState(1);
        }
        this.notifyItemChanged(this.getItemCount());
        this.videos.addAll(moreVideos);
        this.notifyDataSetChanged();
    }

    public int getVideoCount() {
        return this.videos.size();
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    public int getFooterState() {
        return this.footerState;
    }

    /**
     * Call after changing footerState; the footer sits at videos.size() + 1, so only that row is
     * rebound.
     */
    public void refreshFooter() {
        this.notifyItemChanged(this.videos.size() + 1);
    }

    /**
     * The header is position 0, so only that row is rebound with the new room data.
     */
    public void setRoomInfo(RoomInfoBean roomInfo, String roomNumber) {
        this.roomInfo = roomInfo;
        this.roomNumber = roomNumber;
        this.notifyItemChanged(0);
    }

    /**
     * Writes straight into the header's visible view without rebinding, so the header row must
     * currently be laid out; the value is not stored, and the next header bind shows roomInfo's
     * score again.
     */
    public void showSmileScore(int xiaodian, RecyclerView mRecyclerView) {
        ((TextView)mRecyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_xiaodian)).setText("\u7b11\u70b9\uff1a" + xiaodian);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets a video row, 0 the footer and 2 the header; any other type yields null.
        if (viewType == 1) {
            return new VideoItemHolder(LayoutInflater.from(this.context).inflate(R.layout.video_item_layout, parent, false));
        }
        if (viewType == 0) {
            return new FooterHolder(LayoutInflater.from(this.context).inflate(R.layout.common_footer_view, parent, false));
        }
        if (viewType == 2) {
            return new AnchorHeaderHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_anchor_recycler_header, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 1 shows videos.get(0) because the header takes position 0; the click listener
        // captures the position at bind time.
        if (this.getItemViewType(position) == 1) {
            ((VideoItemHolder)holder).coverView.setImageURI(Uri.parse(this.videos.get(position - 1).getCover_image_url()));
            ((VideoItemHolder)holder).viewCountView.setText("\u64ad\u653e\u6b21\u6570:" + this.videos.get(position - 1).getAudience_count());
            ((VideoItemHolder)holder).titleView.setText(this.videos.get(position - 1).getTitle());
            ((VideoItemHolder)holder).durationView.setText(TimeUtils.formatDuration(this.videos.get(position - 1).getDuration()));
            ((VideoItemHolder)holder).coverView.setOnClickListener(new VideoItemClickListener(this, position));
        } else if (this.getItemViewType(position) == 0) {
            // The arguments are View constants: 0 is VISIBLE, 4 INVISIBLE and 8 GONE, so state 0
            // collapses the footer while states 1 and 2 keep its space and show one layout.
            if (this.getFooterState() == 0) {
                ((FooterHolder)holder).prepareLayout.setVisibility(8);
                ((FooterHolder)holder).loadingLayout.setVisibility(8);
                ((FooterHolder)holder).finishLayout.setVisibility(8);
            } else if (this.getFooterState() == 1) {
                ((FooterHolder)holder).prepareLayout.setVisibility(0);
                ((FooterHolder)holder).loadingLayout.setVisibility(4);
                ((FooterHolder)holder).finishLayout.setVisibility(4);
            } else if (this.getFooterState() == 2) {
                ((FooterHolder)holder).prepareLayout.setVisibility(4);
                ((FooterHolder)holder).loadingLayout.setVisibility(0);
                ((FooterHolder)holder).finishLayout.setVisibility(4);
            }
        } else if (this.getItemViewType(position) == 2 && this.roomInfo != null) {
            // The header is filled only after setRoomInfo has supplied room data; until then it
            // keeps the inflated layout's defaults.
            String avatar_url = this.roomInfo.getData().getAvatar_url();
            String audienceCount = "" + this.roomInfo.getData().getLive_audience_count();
            String nickname = this.roomInfo.getData().getNickname();
            String class_name = this.roomInfo.getData().getClass_name();
            // An empty notice is replaced by a fixed placeholder text; getNotice must not return
            // null here.
            String notice = this.roomInfo.getData().getNotice().equals("") ? "\u4e3b\u64ad\u5f88\u61d2\uff0c\u4ec0\u4e48\u4e5f\u6ca1\u7559\u4e0b~" : this.roomInfo.getData().getNotice();
            int xiaodian = this.roomInfo.getData().getXiaodian();
            int video_count = this.roomInfo.getData().getVideo_count();
            ((AnchorHeaderHolder)holder).roomIdView.setText("\u623f\u95f4\u53f7(" + this.roomNumber + ")");
            // The tag holds the last URL loaded into this avatar view, so rebinding the header
            // with the same room skips reloading the image.
            if (!avatar_url.equals(((AnchorHeaderHolder)holder).avatarView.getTag())) {
                ((AnchorHeaderHolder)holder).avatarView.setImageURI(Uri.parse(avatar_url));
                ((AnchorHeaderHolder)holder).avatarView.setTag(avatar_url);
            }
            ((AnchorHeaderHolder)holder).fansCountView.setText("\u89c2\u770b\u4eba\u6570\uff1a" + audienceCount);
            ((AnchorHeaderHolder)holder).anchorNameView.setText(nickname);
            ((AnchorHeaderHolder)holder).playingGameView.setText("\u6b63\u5728\u76f4\u64ad\uff1a" + class_name);
            ((AnchorHeaderHolder)holder).smileView.setText("\u7b11\u70b9:" + xiaodian);
            ((AnchorHeaderHolder)holder).videoCountView.setText("(" + video_count + ")");
            ((AnchorHeaderHolder)holder).liveBroadcastView.setText(notice);
            ((AnchorHeaderHolder)holder).liveBroadcastView.post(new ExpandCheckTask(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        // Videos plus one header and one footer, so an empty list still yields 2 rows.
        return this.videos.size() + 2;
    }

    // Header at position 0, footer right after the last video
    @Override
    public int getItemViewType(int position) {
        // The footer test comes first; with an empty list position 1 is the footer.
        if (position == this.videos.size() + 1) {
            return 0;
        }
        if (position == 0) {
            return 2;
        }
        return 1;
    }

    /**
     * expandIcon and liveBroadcastView are package-visible because ExpandCheckTask reads them.
     */
    class AnchorHeaderHolder
    extends RecyclerView.ViewHolder {
        private DraweeImageView avatarView;
        private TextView fansCountView;
        private TextView roomIdView;
        private TextView anchorNameView;
        private TextView playingGameView;
        private TextView smileView;
        private LinearLayout expandLayout;
        ImageView expandIcon;
        TextView liveBroadcastView;
        private TextView videoCountView;

        public AnchorHeaderHolder(View view) {
            super(view);
            this.playingGameView = (TextView)view.findViewById(R.id.playing_game);
            this.fansCountView = (TextView)view.findViewById(R.id.fans_count);
            this.roomIdView = (TextView)view.findViewById(R.id.room_id);
            this.anchorNameView = (TextView)view.findViewById(R.id.anchor_name);
            this.avatarView = (DraweeImageView)view.findViewById(R.id.img_anchor_header);
            this.smileView = (TextView)view.findViewById(R.id.tv_xiaodian);
            this.liveBroadcastView = (TextView)view.findViewById(R.id.live_brocast);
            this.expandLayout = (LinearLayout)view.findViewById(R.id.expand_layout);
            this.expandIcon = (ImageView)view.findViewById(R.id.expand_view);
            this.videoCountView = (TextView)view.findViewById(R.id.tv_ta_video);
            // Clicks on the expand area go to ExpandClickListener, which receives this holder and
            // the outer adapter.
            this.expandLayout.setOnClickListener(new ExpandClickListener(this, AnchorVideoAdapter.this));
        }
    }

    /**
     * Holds the three footer layouts that onBindViewHolder switches according to footerState.
     */
    class FooterHolder
    extends RecyclerView.ViewHolder {
        private RelativeLayout loadingLayout;
        private RelativeLayout finishLayout;
        private RelativeLayout prepareLayout;

        public FooterHolder(View itemView) {
            super(itemView);
            this.loadingLayout = (RelativeLayout)itemView.findViewById(R.id.layout_loading_more);
            this.finishLayout = (RelativeLayout)itemView.findViewById(R.id.layout_loading_more_finish);
            this.prepareLayout = (RelativeLayout)itemView.findViewById(R.id.layout_prepare_loading_more);
        }
    }

    /**
     * Holds the cover, view count, title and duration views filled for each video row.
     */
    class VideoItemHolder
    extends RecyclerView.ViewHolder {
        private DraweeImageView coverView;
        private TextView viewCountView;
        private TextView titleView;
        private TextView durationView;

        public VideoItemHolder(View view) {
            super(view);
            this.coverView = (DraweeImageView)view.findViewById(R.id.img_my_live);
            this.durationView = (TextView)view.findViewById(R.id.tv_my_live_total_time);
            this.titleView = (TextView)view.findViewById(R.id.tv_my_live_title);
            this.viewCountView = (TextView)view.findViewById(R.id.tv_video_view_count);
        }
    }

}
