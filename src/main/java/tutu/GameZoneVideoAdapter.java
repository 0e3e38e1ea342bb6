/*
 * Lists game-zone videos in a RecyclerView followed by one footer row whose look reflects a
 * load-more state. setVideos replaces the list and appendVideos extends it, each setting
 * footerState from the batch size: fewer than 10 items gives 0, nothing more to load, otherwise 1,
 * ready to load more; state 2, loading, comes through setFooterState. getItemViewType places the
 * footer at position videos.size(), so getItemCount is one more than the video count. Tapping a
 * cover opens VideoActivity through VideoClickListener.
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
import com.lanvelor.platform.hgtv.http.bean.GameZoneVideoBean;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.util.List;

public class GameZoneVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference: appendVideos adds into this same list, so the list passed to the
     * constructor or setVideos is modified too and must support addAll.
     */
    private List<GameZoneVideoBean.GameZoneVideoItem> videos;
    Context context;
    /**
     * Size of the last batch given to setVideos or appendVideos, not the running total.
     */
    public int addedCount;//更新视频数

    //RecyclerView显示Item则不同
    public final int TYPE_VIDEO = 1;
    public final int TYPE_FOOTER = 0;
    /**
     * 0 hides every footer layout, 1 shows the prepare layout, 2 shows the loading layout; any
     * other value leaves the footer views as last bound.
     */
    public int footerState;

    public GameZoneVideoAdapter(Context context, List<GameZoneVideoBean.GameZoneVideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    public void setVideos(List<GameZoneVideoBean.GameZoneVideoItem> videos) {
        this.videos = videos;
        addedCount = this.videos.size();
        // A batch of 10 or more is read as a sign another page may follow: 9 videos gives state 0,
        // 10 gives state 1.
        if (addedCount < 10) {
            setFooterState(0);   //已经到底，无需刷新
        } else {
            setFooterState(1);  //准备刷新
        }
        notifyDataSetChanged();
    }

    public void appendVideos(List<GameZoneVideoBean.GameZoneVideoItem> videos) {
        addedCount = videos.size();
        if (addedCount < 10) {
            setFooterState(0);   //已经到底，无需刷新
        } else {
            setFooterState(1);  //准备刷新
        }
        // Must come before addAll: refreshFooter notifies position videos.size(), which is the
        // footer's slot only while the size is still the old one.
        refreshFooter();
        // Read before addAll, so first is the old size and the index where the new videos start.
        // With 20 videos plus 10 new, first is 20, the new videos sit at 20 to 29, and the footer
        // moves to 30: the footer's old slot 20 changed above, and 21 to 30 are inserted.
        int first = this.videos.size();
        this.videos.addAll(videos);
        notifyItemRangeInserted(first + 1, addedCount);//添加数据完成，告诉Ui更新

    }

    public int getVideoCount() {
        return videos.size();
    }

    public void setFooterState(int state) {
        footerState = state;
    }

    public int getFooterState() {
        return footerState;
    }

    public void refreshFooter() {
        // Position videos.size() is the footer's slot, since getItemViewType puts it right after
        // the last video.
        notifyItemChanged(videos.size());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIDEO) {
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.search_item, parent, false));
        }
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.common_footer_view, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_VIDEO) {
            GameZoneVideoBean.GameZoneVideoItem video = videos.get(position);
            String anchorName = video.getNickname();
            // Names over 12 characters keep their first 11 plus "...": a 15-character name shows
            // as 14 characters, while a 12-character name is shown whole.
            if (anchorName.length() > 12) {
                anchorName = anchorName.substring(0, 11);
                anchorName = anchorName.concat("...");
            }
            ((VideoViewHolder) holder).anchorName.setText(anchorName);

            ((VideoViewHolder) holder).audienceCount.setText(video.getAudience_count() + "");
            ((VideoViewHolder) holder).videoTitle.setText(video.getTitle());
            ((VideoViewHolder) holder).cover.setImageURI(Uri.parse(video.getCover_image_url()));
            ((VideoViewHolder) holder).cover.setOnClickListener(new VideoClickListener(this, video));
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            // Each state sets all three layouts because holders are recycled and would otherwise
            // keep an earlier state's visibility.
            if (getFooterState() == 0) {
                //已全部加载完毕，或者无数据
                ((FooterViewHolder) holder).prepareLayout.setVisibility(View.GONE);
                ((FooterViewHolder) holder).loadingLayout.setVisibility(View.GONE);
                ((FooterViewHolder) holder).finishLayout.setVisibility(View.GONE);
            } else if (getFooterState() == 1) {
                //等待加载更多
                ((FooterViewHolder) holder).prepareLayout.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).loadingLayout.setVisibility(View.INVISIBLE);
                ((FooterViewHolder) holder).finishLayout.setVisibility(View.INVISIBLE);
            } else if (getFooterState() == 2) {
                //正在加载更多
                ((FooterViewHolder) holder).prepareLayout.setVisibility(View.INVISIBLE);
                ((FooterViewHolder) holder).loadingLayout.setVisibility(View.VISIBLE);  //显示加载更多layout
                ((FooterViewHolder) holder).finishLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still shows one row, at position 0.
        return videos.size() + 1;
    }

    //得到item类型
    @Override
    public int getItemViewType(int position) {
        // With 5 videos, positions 0 to 4 are videos and 5 is the footer.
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

    public class VideoViewHolder extends RecyclerView.ViewHolder {


        public DraweeImageView cover;
        public TextView anchorName;
        public TextView audienceCount;

        private TextView videoTitle;

        public VideoViewHolder(View itemView) {
            super(itemView);

            cover = (DraweeImageView) itemView.findViewById(R.id.img_room);
            anchorName = (TextView) itemView.findViewById(R.id.tv_anchor_name);
            audienceCount = (TextView) itemView.findViewById(R.id.tv_aud_num);
            videoTitle = (TextView) itemView.findViewById(R.id.tv_room_title);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout loadingLayout;
        private RelativeLayout finishLayout;
        private RelativeLayout prepareLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadingLayout = (RelativeLayout) itemView.findViewById(R.id.layout_loading_more);
            finishLayout = (RelativeLayout) itemView.findViewById(R.id.layout_loading_more_finish);
            prepareLayout = (RelativeLayout) itemView.findViewById(R.id.layout_prepare_loading_more);
        }
    }
}
