/*
 * Shows the user's followed rooms from a FollowListBean in search_item rows. Each row has a cover
 * image, the anchor nickname and room title (both passed through AppUtils2.truncate) and a
 * formatted audience count. Tapping a cover fires a FollowClickListener for that position, which
 * reads the same bean to open the room.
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
import com.lanvelor.platform.hgtv.http.bean.FollowListBean;
import com.lanvelor.platform.hgtv.utils.AppUtils2;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

public class FollowAdapter extends RecyclerView.Adapter {
	Context context;
	/**
	 * getItemCount reads getData().size() directly, so this must be non-null while the adapter is
	 * attached. Only bindHolder checks it for null.
	 */
	FollowListBean followList;

	public FollowAdapter(FollowListBean followList, Context context) {
		this.followList = followList;
		this.context = context;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		bindHolder((FollowHolder)holder, i);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	/**
	 * The second argument receives the view type and is never read.
	 */
	public FollowHolder createHolder(ViewGroup parent, int position) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.search_item, parent, false);
		FollowHolder holder = new FollowHolder(view);
    	return holder;
    }

	public void bindHolder(FollowHolder holder, int position) {
		if (followList != null) {
			// Both names pass through AppUtils2.truncate with a limit of 10 before display. The
			// raw values stay in the bean, and the click handler reads them from there.
			String rawAnchorName = followList.getData().get(position).getNickname();
			String rawRoomTitle = followList.getData().get(position).getRoom_name();
			String anchorName = AppUtils2.truncate(10, rawAnchorName);
			String roomTitle = AppUtils2.truncate(10, rawRoomTitle);
			holder.anchorName.setText(anchorName);
			holder.audienceCount.setText(InputUtils.formatCount
					(followList.getData().get(position).getNum_of_audience()));
			holder.roomTitle.setText(roomTitle);
			holder.roomImage.setImageURI(Uri.parse(followList.getData().get(position).getRoom_image_url()));
			// The listener keeps the position from bind time rather than reading it when the tap
			// happens.
			holder.roomImage.setOnClickListener(new FollowClickListener(this, position));
		}
	}

    @Override
    public int getItemCount() {
        return followList.getData().size();
    }

	public class FollowHolder extends RecyclerView.ViewHolder {
		public DraweeImageView roomImage;
		public TextView anchorName;
		public TextView audienceCount;
		private TextView roomTitle;

		public FollowHolder(View view) {
			super(view);
			roomImage = (DraweeImageView) view.findViewById(R.id.img_room);
			anchorName = (TextView) view.findViewById(R.id.tv_anchor_name);
			audienceCount = (TextView) view.findViewById(R.id.tv_aud_num);
			roomTitle = (TextView) view.findViewById(R.id.tv_room_title);
		}
	}
}
