/*
 * Feeds a list of rooms to an AdapterView, one reusable row per room showing the cover image, room
 * name, master name and formatted audience count. The public hasMore flag is recomputed by the
 * constructor, setRooms and appendRooms. It is true when the list or batch just given holds at
 * least pageSize (10) entries, so 10 rooms gives true and 9 gives false.
 */
package tutu;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.model.bean.RoomBean;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.util.List;

public class RoomAdapter2 extends BaseAdapter {

	private Context context;
	private List<RoomBean> rooms;
	private LayoutInflater inflater;
	public boolean hasMore = false;
	private int pageSize = 10;

	public RoomAdapter2(Context context, List<RoomBean> rooms) {
		this.context = context;
		this.rooms = rooms;
		this.inflater =LayoutInflater.from(this.context);
		if(rooms.size() < pageSize){
			hasMore = false;
		}else{
			hasMore = true;
		}
	}
	
	/**
	 * When a different list is passed, the previous list object is emptied in place before the
	 * reference is replaced, so anyone still holding it sees it empty.
	 */
	public void setRooms(List<RoomBean> rooms){
		if(this.rooms != rooms){
			this.rooms.clear();
		}
		// After the clear above, the new list object itself becomes the adapter's backing list.
		this.rooms = rooms;
		this.notifyDataSetChanged();

		if(rooms.size() < pageSize){
			hasMore = false;
		}else{
			hasMore = true;
		}

	}
	
	public void appendRooms(List<RoomBean> rooms) {
		this.rooms.addAll(rooms);
		this.notifyDataSetChanged();
		
		// Judged from the appended batch alone, not the total: appending 4 rooms to 20 sets
		// hasMore to false.
		if(rooms.size() < pageSize){
			hasMore = false;
		}else{
			hasMore = true;
		}
	}
	 
	/**
	 * Returns the adapter's own list object, so changes made through it appear after the next
	 * notifyDataSetChanged.
	 */
	public List<RoomBean> getRooms(){
		return this.rooms;
	}

	@Override
	public int getCount() {
		return rooms.size();
	}

	@Override
	public Object getItem(int position) {
		return rooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a room's id shifts whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoomViewHolder roomViewHolder = null;
		// A row is inflated only when there is no view to reuse. Its holder is stored as the
		// view's tag and read back on reuse.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.layout_general_vertical_item, null);
			roomViewHolder = new RoomViewHolder(((DraweeImageView)convertView.findViewById(R.id.img_item_general)), ((TextView)convertView.findViewById(R.id.tv_item_general)), ((TextView)convertView.findViewById(R.id.tv_master_name)), ((TextView)convertView.findViewById(R.id.tv_num_audience)));
			convertView.setTag(roomViewHolder);
		}else{
			roomViewHolder = (RoomViewHolder) convertView.getTag();
		}
		// The URL last loaded is stored as the image view's tag, so a reused row loads an image
		// only when the URL changes. equals is called on the room's URL, so that URL must not be
		// null.
		if(!rooms.get(position).getRoom_image_url().equals(roomViewHolder.imageView.getTag())){
			roomViewHolder.imageView.setImageURI(Uri.parse(rooms.get(position).getRoom_image_url()));
			roomViewHolder.imageView.setTag(rooms.get(position).getRoom_image_url());
		}
		roomViewHolder.titleView.setText(rooms.get(position).getRoom_name());
		roomViewHolder.masterView.setText(rooms.get(position).getMaster_name());
		roomViewHolder.audienceView.setText(InputUtils.formatCount(rooms.get(position).getNum_of_audience()));	
		return convertView;
	}
	
	class RoomViewHolder {
		protected DraweeImageView imageView;
		protected TextView titleView;
		protected TextView masterView;
		protected TextView audienceView;

		public RoomViewHolder(DraweeImageView imageView, TextView titleView, TextView masterView, TextView audienceView) {
			this.imageView = imageView;
			this.titleView = titleView;
			this.masterView = masterView;
			this.audienceView = audienceView;
		}
	}

}
