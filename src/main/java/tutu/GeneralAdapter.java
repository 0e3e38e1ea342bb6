/*
 * RecyclerView adapter that shows VideoBean items as rows with a cover, a title and a formatted
 * audience count. createHolder inflates the single row layout and bindHolder fills it, and the
 * framework callbacks just delegate to these two methods. Cover taps go through a
 * GeneralClickListener that reads this adapter's itemClickListener at tap time, so a listener set
 * after binding still receives clicks.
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
import com.lanvelor.platform.hgtv.http.bean.VideoBean;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.util.List;

public class GeneralAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so the caller's later changes to the list show up once the adapter is
     * notified.
     */
    private List<VideoBean.VideoDataBean> items;
    private Context context;
    /**
     * Package-private so GeneralClickListener can read it; while it is null, taps on covers do
     * nothing.
     */
    GeneralAdapter.OnItemClickListener itemClickListener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because createHolder only ever returns a GeneralHolder.
        bindHolder((GeneralAdapter.GeneralHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return createHolder(viewGroup, type);
    }

    public GeneralAdapter(Context context, List<VideoBean.VideoDataBean> items) {
        this.context = context;
        this.items = items;

    }

    public void setItemClickListener(GeneralAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public GeneralHolder createHolder(ViewGroup viewGroup, int type) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_general_vertical_item, viewGroup, false);
        return new GeneralHolder(itemView);
    }

    public void bindHolder(GeneralHolder holder, int position) {
        holder.titleText.setText(items.get(position).getTitle());
        holder.coverImage.setImageURI(Uri.parse(items.get(position).getCover_image_url()));
        // Cleared on every bind, so a recycled row never keeps text from the item it showed
        // before.
        holder.masterNameText.setText("");
        holder.audienceText.setText(InputUtils.formatCount(items.get(position).getAudience_count()));
        // Each bind attaches a new listener, which asks the holder for its current adapter
        // position when tapped instead of keeping this position.
        holder.coverImage.setOnClickListener(new GeneralClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GeneralHolder extends RecyclerView.ViewHolder {

        DraweeImageView coverImage;
        TextView titleText;
        TextView masterNameText;
        TextView audienceText;

        public GeneralHolder(View itemView) {
            super(itemView);
            coverImage = (DraweeImageView) itemView.findViewById(R.id.img_item_general);
            titleText = (TextView) itemView.findViewById(R.id.tv_item_general);
            masterNameText = (TextView) itemView.findViewById(R.id.tv_master_name);
            audienceText = (TextView) itemView.findViewById(R.id.tv_num_audience);
        }

    }

    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

}
