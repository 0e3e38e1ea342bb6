/*
 * Shows room search results from a SearchRoomBean, one row per entry in its data list. Each row
 * shows a shortened anchor nickname, the audience count, the room title and the cover. A tap on
 * the cover hands that entry to SearchItemClickListener, which opens the room.
 */
package tutu;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.SearchRoomBean;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

public class SearchAdapter extends RecyclerView.Adapter {
    Context context;
    private SearchRoomBean searchResult;

    public SearchAdapter(BaseBean data, Context context) {
        // The bean must be a SearchRoomBean; any other BaseBean throws ClassCastException here.
        searchResult = (SearchRoomBean) data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SearchViewHolder) holder,position);
    }

    public SearchViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_item, parent, false);
        return new SearchViewHolder(view);
    }

    public void bindHolder(SearchViewHolder holder,int position) {
        SearchRoomBean.DataEntity data = searchResult.getData().get(position);

        String name = data.getNickname();
        // Names longer than 12 characters keep the first 11 and gain "...", e.g. a 15-character
        // name becomes 14 characters.
        if (name.length() > 12) name = name.substring(0, 11).concat("...");
        holder.anchorName.setText(name);
        // Concatenating with "" turns the count into a String, so setText does not treat the int
        // as a resource id.
        holder.audienceCount.setText("" + data.getNum_of_audience());
        holder.roomTitle.setText(data.getRoom_name());
        holder.roomImage.setImageURI(Uri.parse(data.getRoom_image_url()));
        // The listener captures the entry itself, not its position.
        holder.roomImage.setOnClickListener(new SearchItemClickListener(this,data));
    }

    @Override
    public int getItemCount() {
        // The count is read from the bean's data list on every call.
        return searchResult.getData().size();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {


        public DraweeImageView roomImage;
        public TextView anchorName;
        public TextView audienceCount;
        private TextView roomTitle;

        public SearchViewHolder(View itemView) {
            super(itemView);

            roomImage = (DraweeImageView) itemView.findViewById(R.id.img_room);
            anchorName = (TextView) itemView.findViewById(R.id.tv_anchor_name);
            audienceCount = (TextView) itemView.findViewById(R.id.tv_aud_num);
            roomTitle = (TextView) itemView.findViewById(R.id.tv_room_title);
        }
    }
}
