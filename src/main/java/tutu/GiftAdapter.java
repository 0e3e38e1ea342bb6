/*
 * Lists the gifts held by LiveRoomState in a RecyclerView and marks one of them as chosen. The
 * constructor reads the list from LiveRoomState once and keeps that reference. Binding loads each
 * icon from a local file named by the gift id and shows the gift's name and price. It also
 * attaches a GiftItemClickListener, which forwards taps to the callback set through
 * setOnItemClickListener. The chosen row is the one whose position equals
 * LiveRoomState.networkMode.
 */
package tutu;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.http.bean.RoomInfoBean;
import com.lanvelor.platform.hgtv.present.PresentIconView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter {
    /**
     * Picks the row layout in createHolder: true inflates the small control-bar layout, false the
     * full-screen one.
     */
    private boolean compactLayout = true;
    List<RoomInfoBean.DataEntity.GiftListEntity> gifts;
    /**
     * Receives taps forwarded by GiftItemClickListener; while it is null, taps are ignored.
     */
    GiftClickCallback itemClickListener = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GiftViewHolder) holder,position);
    }
    public GiftAdapter(boolean compactLayout) {
        this.compactLayout = compactLayout;
        gifts = LiveRoomState.getInstance().getGiftList();
        // A null list from LiveRoomState becomes an empty one, so getItemCount returns 0 instead
        // of throwing.
        if (gifts == null) gifts = new ArrayList<>();
    }

    public GiftViewHolder createHolder(ViewGroup parent, int viewType) {
        View view;
        if(this.compactLayout){
            //小控制条礼物
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.present_item, parent, false);
        }else{
            //全屏礼物
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.full_present_item, parent, false);
        }

        return new GiftViewHolder(view);
    }

    public void bindHolder(GiftViewHolder holder,int position) {
        // The path is the image directory string followed directly by the gift id, e.g. imageDir
        // plus "42" for id 42, so imageDir must end with a separator to name a file inside that
        // directory.
        String url = CommonAction.imageDir + gifts.get(position).getGift_id();
        Uri uri = Uri.fromFile(new File(url));
        holder.giftIcon.setImageURI(uri);
        holder.nameText.setText(gifts.get(position).getGift_name());
        // The price is the bean count with a fixed text suffix appended.
        holder.valueText.setText(gifts.get(position).getNeedbeans()+"白萝卜");

        // The tag carries the bound gift so that code holding only the view can still read which
        // gift it shows.
        holder.itemLayout.setTag(gifts.get(position));
        holder.itemLayout.setOnClickListener(new GiftItemClickListener(this,holder));

        // Binding the chosen row also reports its position to setPage. Every other row is reset to
        // unchosen, because recycled holders keep the state of the row they showed before.
        if (LiveRoomState.networkMode == position) {
            holder.setChosen(true);
            LiveRoomState.getInstance().setPage(position);
        } else {
            holder.setChosen(false);
        }
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemClickListener(GiftClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {

        super.registerAdapterDataObserver(observer);
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {

        public PresentIconView giftIcon;
        ImageView selectIcon;
        TextView nameText;
        TextView valueText;

        RelativeLayout itemLayout;

        public GiftViewHolder(View v) {
            super(v);

            giftIcon = (PresentIconView) v.findViewById(R.id.present_icon);
            itemLayout = (RelativeLayout) v.findViewById(R.id.present_view);
            selectIcon = (ImageView) v.findViewById(R.id.rb_choose);

            nameText = (TextView)v.findViewById(R.id.present_name);
            valueText = (TextView)v.findViewById(R.id.present_vaule);

            // The activated state starts cleared; choice is shown through the selected state
            // instead.
            selectIcon.setActivated(false);
        }

        /**
         * One flag drives both the highlight of the check icon and texts and whether the check
         * icon is shown at all.
         */
        public void setChosen(boolean isChosen) {
            selectIcon.setSelected(isChosen);
            nameText.setSelected(isChosen);
            valueText.setSelected(isChosen);

            if(!isChosen){
                selectIcon.setVisibility(View.GONE);
            }else{
                selectIcon.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Reads the choice back from the check icon's selected state, which setChosen keeps in
         * step with the texts.
         */
        public boolean isChosen() {
            return selectIcon.isSelected();
        }
    }


    /**
     * Implemented by the owner to react to a tap; position is the adapter position at the moment
     * of the tap.
     */
    public interface GiftClickCallback {
        public void onItemClick(View view, int position);
    }
}
