/*
 * Shows the user's own videos in a RecyclerView, followed by one footer row whose look depends on
 * footerState. setVideos replaces the list and appendVideos extends it; both set footerState from
 * the size of the batch they receive and then notify the view. Each video row shows a cover,
 * title, duration and review-state label, and binds four listeners that capture the row position.
 * The check, delete and share listeners post an EventBus message, while tapping the cover opens
 * playback. Those captured positions are refreshed only when a row is rebound, which removeItem
 * arranges by notifying the shifted range.
 */
package tutu;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.http.bean.VideoListBean;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.util.List;
import com.lanvelor.platform.hgtv.utils.TimeUtils;

public class MyLiveAdapter extends RecyclerView.Adapter {
    public static final int SPAN_COUNT = 3;
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    private final int itemType = 1;
    private final int footerType = 2;
    public static final int STATE_PASSED = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_REVIEWING = 3;
    /**
     * Three color pairs, one per button: indexes 0–1 for check, 2–3 for delete and 4–5 for share.
     * Each pair becomes the two shape drawables passed to InputUtils.createSelector.
     */
    public static final int[] STATUS_COLORS = {
            Color.parseColor("#D6D6D6"), Color.parseColor("#BFBFBF"),
            Color.parseColor("#E64646"), Color.parseColor("#FF0000"),
            Color.parseColor("#FE9900"), Color.parseColor("#E6921A")
    };

    /**
     * Size of the last batch given to setVideos or appendVideos, not of the whole list.
     */
    public int listSize;
    /**
     * Footer mode read by bindHolder: 0 hides every footer layout, 1 shows the prepare-loading
     * layout, 2 shows the loading-more layout; any other value leaves the layouts as they were.
     */
    public int footerState;

    Context context;
    List<VideoListBean.VideoListItem> videos;


    public MyLiveAdapter(Context context, List<VideoListBean.VideoListItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    // 替换视频列表
    public void setVideos(List<VideoListBean.VideoListItem> videos) {
        this.videos = videos;
        // A batch of fewer than 10 entries hides the footer and 10 or more puts it in the ready
        // state, e.g. 7 entries give state 0 and 10 give state 1.
        listSize = this.videos.size();
        if (listSize < 10) {
            setFooterState(0);//隐藏脚
        } else {
            setFooterState(1);//准备加载状态
        }
        // A full refresh, since both the rows and the footer may have changed.
        notifyDataSetChanged();
    }

    // 删除视频列表中的某一项
    public void removeItem(int position) {
        // The list changes before the notification, so the view sees the new row count.
        videos.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift down by one while their listeners still hold the old
        // positions, so they are rebound. For example, removing position 2 from 5 videos leaves 4
        // and rebinds positions 2 to 3. Removing the last video leaves no rows after it, so the
        // call is skipped.
        if (position != videos.size()) {
            notifyItemRangeChanged(position, videos.size()- position);
        }
    }
    public void appendVideos(List<VideoListBean.VideoListItem> videos) {
        // The footer state depends only on the appended batch, so a short batch hides the footer
        // even after a long list.
        listSize = videos.size();
        if (listSize < 10) {
            setFooterState(0);//隐藏脚
        } else {
            setFooterState(1);//准备加载状态
        }

        notifyItemChanged(getItemCount());
        // Adds to the list held by this adapter in place; that is the same object passed to the
        // constructor or to setVideos.
        this.videos.addAll(videos);

        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        this.footerState = state;
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * The footer always sits at index videos.size(), so this rebinds it after footerState has
     * changed.
     */
    public void refreshFooter() {
        notifyItemChanged(videos.size());
    }

    /**
     * Returns the list the adapter itself uses, not a copy.
     */
    public List<VideoListBean.VideoListItem> getVideos() {
        return videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyLiveViewHolder) holder, position);
    }

    public MyLiveViewHolder createHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which yields only these two types.
        if (viewType == itemType) {
            return new MyLiveViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_my_live, parent, false), itemType);
        } else if (viewType == footerType) {
            return new MyLiveViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.common_footer_view, parent, false), footerType);
        } else {
            return null;
        }
    }

    public void bindHolder(MyLiveViewHolder holder, int position) {
        if (getItemViewType(position) == itemType) {
            holder.cover.setImageURI(Uri.parse(videos.get(position).getCover_image_url()));
            holder.titleText.setText(videos.get(position).getTitle());
            holder.durationText.setText(TimeUtils.formatDuration(videos.get(position).getDuration()));

            // Any state code outside the three constants gets a fallback "unknown" label.
            switch (videos.get(position).getState()) {
                case STATE_PASSED:
                    holder.checkButton.setText("审核通过");
                    break;
                case STATE_FAILED:
                    holder.checkButton.setText("审核失败");
                    break;
                case STATE_REVIEWING:
                    holder.checkButton.setText("审核中");
                    break;
                default:
                    holder.checkButton.setText("状态未明");
                    break;
            }

            // Each listener captures the bind-time position and looks up the video in videos when
            // clicked.
            holder.checkButton.setOnClickListener(new OnCheckClickListener(this,position));
            holder.deleteButton.setOnClickListener(new OnDeleteClickListener(this,position));
            holder.shareButton.setOnClickListener(new OnShareClickListener(this,position));
            holder.cover.setOnClickListener(new OnVideoClickListener(this,position));
        } else if (getItemViewType(position) == footerType) {
            // Each footer state shows at most one layout; the rest are hidden or made invisible.
            if (getFooterState() == 0) {
                holder.prepareLoadingLayout.setVisibility(View.GONE);
                holder.loadingMoreLayout.setVisibility(View.GONE);
                holder.loadingFinishLayout.setVisibility(View.GONE);
            } else if (getFooterState() == 1) {
                holder.prepareLoadingLayout.setVisibility(View.VISIBLE);
                holder.loadingMoreLayout.setVisibility(View.INVISIBLE);
                holder.loadingFinishLayout.setVisibility(View.INVISIBLE);
            } else if (getFooterState() == 2) {
                holder.prepareLoadingLayout.setVisibility(View.INVISIBLE);
                holder.loadingMoreLayout.setVisibility(View.VISIBLE);
                holder.loadingFinishLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // The footer takes the index just past the last video; with an empty list it is the only
        // row, at index 0.
        return position == videos.size() ? footerType : itemType;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, which is always present even when footerState hides its
        // content.
        return videos.size() + 1;
    }


    /**
     * Holds either the item views or the footer views, depending on type. The other group's fields
     * stay null, so bindHolder touches only the group that matches the row type.
     */
    class MyLiveViewHolder extends RecyclerView.ViewHolder {

        private DraweeImageView cover;
        private TextView durationText;
        private TextView titleText;
        private Button checkButton;
        private Button deleteButton;
        private Button shareButton;

        private RelativeLayout loadingMoreLayout;
        private RelativeLayout loadingFinishLayout;
        private RelativeLayout prepareLoadingLayout;

        public MyLiveViewHolder(View v, int type) {
            super(v);

            if (type == itemType) {
                //item
                cover = (DraweeImageView) v.findViewById(R.id.img_my_live);
                durationText = (TextView) v.findViewById(R.id.tv_my_live_total_time);
                titleText = (TextView) v.findViewById(R.id.tv_my_live_title);
                checkButton = (Button) v.findViewById(R.id.btn_my_live_check);
                deleteButton = (Button) v.findViewById(R.id.btn_my_live_del);
                shareButton = (Button) v.findViewById(R.id.btn_my_live_share);

                // Each button gets a selector built from two rounded shape drawables of its color
                // pair.
                checkButton.setBackground(InputUtils.createSelector(
                        InputUtils.createShapeDrawable(0,STATUS_COLORS[0],0,5),
                        InputUtils.createShapeDrawable(0,STATUS_COLORS[1],0,5)));
                deleteButton.setBackground(InputUtils.createSelector(
                        InputUtils.createShapeDrawable(0,STATUS_COLORS[2],0,5),
                        InputUtils.createShapeDrawable(0,STATUS_COLORS[3],0,5)));
                shareButton.setBackground(InputUtils.createSelector(
                        InputUtils.createShapeDrawable(0,STATUS_COLORS[4],0,5),
                        InputUtils.createShapeDrawable(0,STATUS_COLORS[5],0,5)));

            } else if (type == footerType) {
                //footer
                loadingMoreLayout = (RelativeLayout) v.findViewById(R.id.layout_loading_more);
                loadingFinishLayout = (RelativeLayout) v.findViewById(R.id.layout_loading_more_finish);
                prepareLoadingLayout = (RelativeLayout) v.findViewById(R.id.layout_prepare_loading_more);
            }
        }
    }

}
