/*
 * Shows a paged list of rooms followed by one footer row that offers loading more. setRooms
 * replaces the list and appendRooms extends it, and both set footerState from the size of the page
 * received. onBindViewHolder uses that state to show the footer's prepare layout, its loading
 * layout, or nothing. Tapping the footer text calls loadMoreListener through FooterClickListener,
 * and tapping a room cover opens that room through RoomClickListener.
 */
package tutu;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.model.bean.RoomBean;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.util.ArrayList;
import java.util.List;

public class RoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * RoomClickListener reads this list directly by position. Its size also fixes the footer's
     * index at rooms.size().
     */
    List<RoomBean> rooms;

    public final int TYPE_ROOM = 1;
    /**
     * View-type values returned by getItemViewType. onCreateViewHolder returns null for any other
     * type.
     */
    public final int TYPE_FOOTER = 0;

    /**
     * 0 hides all footer layouts, 1 shows the prepare layout with its load-more text, and 2 shows
     * the loading layout. Other values leave the footer's layouts as last bound.
     */
    public int footerState;
    public VoidCallback loadMoreListener;

    public RoomListAdapter(Context context) {
        this.context = context;
        this.rooms = new ArrayList<>();
    }

    public void setLoadMoreListener(VoidCallback listener) {
        this.loadMoreListener = listener;
    }

    public void setRooms(List<RoomBean> _rooms) {
        // Clears the list object being replaced, then switches to the caller's list. That list is
        // kept by reference, and appendRooms later adds to it.
        rooms.clear();
        rooms = _rooms;
        // Fewer than 10 rooms counts as the last page. For example, 7 rooms set state 0 and hide
        // the footer, while exactly 10 set state 1 and show load more.
        if (rooms.size() < 10) {
            setFooterState(0);
        } else {
            setFooterState(1);
        }
        notifyDataSetChanged();
    }

    public void appendRooms(List<RoomBean> appendRooms) {
        // The footer state follows the size of the appended page, not the total. A page of 4 hides
        // the footer even when the list already holds 30.
        if (appendRooms.size() < 10) {
            setFooterState(0);
        } else {
            setFooterState(1);
        }
        notifyItemChanged(getItemCount());
        rooms.addAll(appendRooms);
        notifyDataSetChanged();
    }

    public int getRoomCount() {
        return rooms.size();
    }

    public void setFooterState(int _footerState) {
        footerState = _footerState;
    }

    public int getFooterState() {
        return footerState;
    }

    /**
     * Requests a rebind of the footer row, which sits at index rooms.size().
     */
    public void insertFooter() {
        notifyItemChanged(rooms.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == TYPE_ROOM) {
            View roomItem = LayoutInflater.from(context).inflate(R.layout.search_item, viewGroup, false);
            return new RoomHolder(roomItem);
        } else if (type == TYPE_FOOTER) {
            View footerItem = LayoutInflater.from(context).inflate(R.layout.common_footer_view, viewGroup, false);
            return new FooterHolder(footerItem);
        } else
            return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Each room bind attaches a new RoomClickListener with the position fixed at bind time.
        // Each footer bind resets the text, colour and click listener before footerState picks
        // which layout to show.
        if (getItemViewType(i) == TYPE_ROOM) {
            ((RoomHolder)viewHolder).roomImage.setImageURI(Uri.parse(rooms.get(i).getRoom_image_url()));
            ((RoomHolder)viewHolder).anchorName.setText(rooms.get(i).getMaster_name());
            ((RoomHolder)viewHolder).audienceCount.setText(InputUtils.formatCount(rooms.get(i).getNum_of_audience()));
            ((RoomHolder)viewHolder).roomTitle.setText(rooms.get(i).getRoom_name());
            ((RoomHolder)viewHolder).roomImage.setOnClickListener(new RoomClickListener(this, i));
        } else if (getItemViewType(i) == TYPE_FOOTER) {
            ((TextView)((FooterHolder)viewHolder).prepareLayout.findViewById(R.id.tv_drag_load_more)).setText("点击加载更多");
            ((TextView)((FooterHolder)viewHolder).prepareLayout.findViewById(R.id.tv_drag_load_more)).setTextColor(Color.parseColor("#5CACEE"));
            ((FooterHolder)viewHolder).prepareLayout.findViewById(R.id.tv_drag_load_more).
                    setOnClickListener(new FooterClickListener(this));
            //		 根据不同的footerState设置footer布局
            if (getFooterState() == 0) {
                ((FooterHolder) viewHolder).prepareLayout.setVisibility(View.GONE);
                ((FooterHolder) viewHolder).loadingLayout.setVisibility(View.GONE);
                ((FooterHolder) viewHolder).finishedLayout.setVisibility(View.GONE);
            } else if (getFooterState() == 1) {
                ((FooterHolder) viewHolder).prepareLayout.setVisibility(View.VISIBLE);
                ((FooterHolder) viewHolder).loadingLayout.setVisibility(View.INVISIBLE);
                ((FooterHolder) viewHolder).finishedLayout.setVisibility(View.INVISIBLE);

            } else if (getFooterState() == 2) {
                ((FooterHolder) viewHolder).prepareLayout.setVisibility(View.INVISIBLE);
                ((FooterHolder) viewHolder).loadingLayout.setVisibility(View.VISIBLE);
                ((FooterHolder) viewHolder).finishedLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position rooms.size() is the last slot, because getItemCount adds one. For example, 12
        // rooms give 13 items with the footer at 12.
        if (position == rooms.size())
            return TYPE_FOOTER;
        else
            return TYPE_ROOM;
    }

    @Override
    public int getItemCount() {
        // There is always at least one item, so an empty list still shows the footer row.
        return rooms.size() + 1;
    }

    public class RoomHolder extends RecyclerView.ViewHolder {
        public DraweeImageView roomImage;
        public TextView anchorName;
        public TextView audienceCount;
        public TextView roomTitle;

        public RoomHolder(View view) {
            super(view);
            roomImage = (DraweeImageView) view.findViewById(R.id.img_room);
            anchorName = (TextView) view.findViewById(R.id.tv_anchor_name);
            audienceCount = (TextView) view.findViewById(R.id.tv_aud_num);
            roomTitle = (TextView) view.findViewById(R.id.tv_room_title);
        }
    }

    /**
     * Only onBindViewHolder toggles these layouts, according to footerState. finishedLayout stays
     * hidden in states 0, 1 and 2.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        private RelativeLayout loadingLayout;
        private RelativeLayout finishedLayout;
        private RelativeLayout prepareLayout;

        public FooterHolder(View view) {
            super(view);
            loadingLayout = (RelativeLayout)view.findViewById(R.id.layout_loading_more);
            finishedLayout = (RelativeLayout)view.findViewById(R.id.layout_loading_more_finish);
            prepareLayout = (RelativeLayout)view.findViewById(R.id.layout_prepare_loading_more);

        }
    }
}
