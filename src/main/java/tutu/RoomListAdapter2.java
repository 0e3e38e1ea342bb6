/*
 * Lists live rooms in a RecyclerView followed by one footer row whose look reflects a load-more
 * state. setRooms replaces the list and appendRooms extends it, each setting footerState from the
 * batch size: fewer than 10 rooms gives 0, otherwise 1; state 2 comes through setFooterState. The
 * footer always sits at position rooms.size(), after the last room. Tapping a room's cover opens
 * PlayerActivity through RoomClickListener2.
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
import com.lanvelor.platform.hgtv.model.bean.RoomBean;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.util.List;

public class RoomListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference: appendRooms adds into this same list, so the caller's list is modified
     * too and must support addAll.
     */
    private List<RoomBean> rooms;
    Context context;
    /**
     * Size of the last batch given to setRooms or appendRooms, not the running total.
     */
    public int addedCount;//更新的直播间数

    //RecyclerView显示Item则不同
    public final int TYPE_ROOM = 1;
    public final int TYPE_FOOTER = 0;
    /**
     * 0 hides every footer layout, 1 shows the prepare layout, 2 shows the loading layout; any
     * other value leaves the footer views as last bound.
     */
    public int footerState;

    public RoomListAdapter2(Context context, List<RoomBean> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    public void setRooms(List<RoomBean> rooms) {
        this.rooms = rooms;
        addedCount = rooms.size();
        // 9 rooms gives state 0, nothing more to load; 10 or more gives state 1, ready to load
        // more.
        if (addedCount < 10) {
            setFooterState(0);   //已经到底，无需刷新
        } else {
            setFooterState(1);  //准备刷新
        }
        notifyDataSetChanged();
    }

    public void appendRooms(List<RoomBean> rooms) {
        addedCount = rooms.size();
        if (addedCount < 10) {
            setFooterState(0);   //已经到底，无需刷新
        } else {
            setFooterState(1);  //准备刷新
        }
        // Must come before addAll: refreshFooter notifies position rooms.size(), which is the
        // footer's slot only while the size is still the old one.
        refreshFooter();
        // Read before addAll, so first is the old size and the index where the new rooms start.
        // With 20 rooms plus 10 new, first is 20, the new rooms sit at 20 to 29, and the footer
        // moves to 30: the footer's old slot 20 changed above, and 21 to 30 are inserted.
        int first = this.rooms.size();
        this.rooms.addAll(rooms);
        notifyItemRangeInserted(first + 1, addedCount);//添加数据完成，告诉Ui更新

    }

    public int getRoomCount() {
        return rooms.size();
    }

    public void setFooterState(int state) {
        footerState = state;
    }

    public int getFooterState() {
        return footerState;
    }

    public void refreshFooter() {
        // Position rooms.size() is the footer's slot, since getItemViewType puts it right after
        // the last room.
        notifyItemChanged(rooms.size());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ROOM) {
            return new RoomViewHolder(LayoutInflater.from(context).inflate(R.layout.search_item, parent, false));
        }
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.common_footer_view, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ROOM) {
            RoomBean room = rooms.get(position);
            String anchorName = room.getMaster_name();
            // Names over 12 characters keep their first 11 plus "...": a 20-character name shows
            // as 14 characters, while a 12-character name is shown whole.
            if (anchorName.length() > 12) {
                anchorName = anchorName.substring(0, 11);
                anchorName = anchorName.concat("...");
            }
            ((RoomViewHolder) holder).anchorName.setText(anchorName);

            ((RoomViewHolder) holder).audienceCount.setText(room.getNum_of_audience() + "");
            ((RoomViewHolder) holder).roomTitle.setText(room.getRoom_name());
            ((RoomViewHolder) holder).cover.setImageURI(Uri.parse(room.getRoom_image_url()));
            ((RoomViewHolder) holder).cover.setOnClickListener(new RoomClickListener2(this, room));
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
        return rooms.size() + 1;
    }

    //得到item类型
    @Override
    public int getItemViewType(int position) {
        // With 3 rooms, positions 0 to 2 are rooms and 3 is the footer.
        if (position == rooms.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ROOM;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class RoomViewHolder extends RecyclerView.ViewHolder {


        public DraweeImageView cover;
        public TextView anchorName;
        public TextView audienceCount;

        private TextView roomTitle;

        public RoomViewHolder(View itemView) {
            super(itemView);

            cover = (DraweeImageView) itemView.findViewById(R.id.img_room);
            anchorName = (TextView) itemView.findViewById(R.id.tv_anchor_name);
            audienceCount = (TextView) itemView.findViewById(R.id.tv_aud_num);
            roomTitle = (TextView) itemView.findViewById(R.id.tv_room_title);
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
