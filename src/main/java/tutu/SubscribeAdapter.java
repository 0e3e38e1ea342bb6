/*
 * Lists followed anchors, with those currently live shown first. The constructor reorders the
 * bean's list once through orderByLiveState. Each row shows the avatar, a shortened nickname, the
 * follower count, and a live or offline label with a matching text color. A tap opens that
 * anchor's room through SubscribeClickListener.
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
import com.lanvelor.platform.hgtv.http.bean.FollowListBean;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.util.ArrayList;
import java.util.List;

public class SubscribeAdapter extends RecyclerView.Adapter {

    Context context;
    List<FollowListBean.DataEntity> data;

    public SubscribeAdapter(Context context, FollowListBean data) {
        this.context = context;
        // Reordering happens once, here; data is a new list, so later changes to the bean's list
        // do not reach the adapter.
        this.data = orderByLiveState(data.getData());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SubscribeViewHolder) holder, position);
    }

    public SubscribeViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subscribe_item, parent, false);
        return new SubscribeViewHolder(view);
    }

    public void bindHolder(SubscribeViewHolder holder, int position) {
        holder.avatarImage.setImageURI(Uri.parse(data.get(position).getAvatar_url()));
        String name = data.get(position).getNickname();
        // Names longer than 8 characters keep the first 8 and gain "...", e.g. 10 characters
        // become 11; this limit differs from the search list.
        if (name.length() > 8) name = name.substring(0, 8).concat("...");
        holder.nameText.setText(name);
        holder.fansText.setText(data.get(position).getFans_count() + "人关注");
        // Only state 1 counts as live; every other value is shown as not live.
        if (data.get(position).getState() == 1) {
            holder.liveStateText.setText("正在直播");
            holder.liveStateText.setTextColor(context.getResources().getColor(R.color.text_black_base));
        } else {
            holder.liveStateText.setText("不在直播");
            holder.liveStateText.setTextColor(context.getResources().getColor(R.color.text_upgrade_cancel));
        }
        // The listener keeps the bind-time position and reads data when clicked.
        holder.itemLayout.setOnClickListener(new SubscribeClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class SubscribeViewHolder extends RecyclerView.ViewHolder {

        public DraweeImageView avatarImage;
        public TextView nameText;
        public TextView fansText;
        public TextView liveStateText;
        public RelativeLayout itemLayout;

        public SubscribeViewHolder(View itemView) {
            super(itemView);
            liveStateText = (TextView) itemView.findViewById(R.id.item_live_state);
            nameText = (TextView) itemView.findViewById(R.id.subscribe_anchor_name);
            fansText = (TextView) itemView.findViewById(R.id.subscribe_fans_number);
            avatarImage = (DraweeImageView) itemView.findViewById(R.id.subscribe_anchor_header);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.my_subscribe_item);
        }
    }

    /**
     * Two passes keep the original relative order within each group: all state-1 entries first,
     * then all state-0 entries. Entries with any other state match neither pass and are left out,
     * so the result can be shorter than raw; e.g. states [0,1,2,1] give [1,1,0].
     */
    private List<FollowListBean.DataEntity> orderByLiveState(List<FollowListBean.DataEntity> raw) {
        List<FollowListBean.DataEntity> ordered = new ArrayList<>();

        for (FollowListBean.DataEntity f : raw) {
            if (f.getState() == 1) ordered.add(f);
        }

        for (FollowListBean.DataEntity f : raw) {
            if (f.getState() == 0) ordered.add(f);
        }

        return ordered;
    }
}
