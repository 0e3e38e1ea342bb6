/*
 * Binds a category's rooms into a grid of vertical cards showing the image, room name, master name
 * and formatted audience count. A tap on a card's image goes through RoomClickListener3 to the
 * optional RoomItemListener set by setItemListener. That listener receives the tapped view and the
 * room's current adapter position.
 */
package tutu;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.model.bean.RoomBean;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.util.List;

public class RoomAdapter extends RecyclerView.Adapter {

	private List<RoomBean> rooms;
	/**
	 * May stay null, in which case clicks are ignored. It is read at click time, so a listener set
	 * after binding still takes effect.
	 */
	RoomItemListener itemListener = null;

	public RoomAdapter(List<RoomBean> rooms) {
		this.rooms = rooms;
	}

	public void setItemListener(RoomItemListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindRoomHolder((RoomHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createRoomHolder(parent, viewType);
	}

	public RoomHolder createRoomHolder(ViewGroup parent, int viewType) {
		// Inflated with the parent's own context, since this adapter keeps no context of its own.
		View vView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_general_vertical_item, parent, false);
		RoomHolder vh = new RoomHolder(vView);
		return vh;
	}

	public void bindRoomHolder(RoomHolder holder, int position) {
		holder.title.setText(rooms.get(position).getRoom_name());
		// The tag holds the last loaded URL, so rebinding a holder to the same room does not
		// reload its image.
		if(!rooms.get(position).getRoom_image_url().equals(holder.image.getTag())) {
			holder.image.setImageURI(Uri.parse(rooms.get(position).getRoom_image_url()));
			holder.image.setTag(rooms.get(position).getRoom_image_url());
		}
		holder.masterName.setText(rooms.get(position).getMaster_name());
		holder.audienceCount.setText(InputUtils.formatCount(rooms.get(position).getNum_of_audience()));

		// A new listener is attached on every bind, and only the image view responds to taps.
		holder.image.setOnClickListener(new RoomClickListener3(this, holder));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return rooms.size();
	}

	class RoomHolder extends RecyclerView.ViewHolder {
		protected DraweeImageView image;
		protected TextView title;
		protected TextView masterName;
		protected TextView audienceCount;
		
		public RoomHolder(View itemView) {
			super(itemView);
			image = (DraweeImageView) itemView.findViewById(R.id.img_item_general);
			title = (TextView) itemView.findViewById(R.id.tv_item_general);
			masterName = (TextView) itemView.findViewById(R.id.tv_master_name);
			audienceCount = (TextView) itemView.findViewById(R.id.tv_num_audience);
		}
	}

	public interface RoomItemListener {
		void onItemClick(View view, int position);
	}

}
