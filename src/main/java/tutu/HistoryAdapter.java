/*
 * Backs a list view of history rooms, binding each HistoryData entry's image, room name, nickname
 * and formatted audience count into a shared vertical item layout. setItems replaces the list and
 * appendItems extends it. Each of them, like the constructor, recomputes hasMore by comparing the
 * size of the page it received with a page size of 10, so callers can check whether the last page
 * was full.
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
import com.lanvelor.platform.hgtv.http.bean.HistoryBean;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
	/** 分页大小 */
	private int pageSize = 10;
	/**
	 * True when the last list received had at least pageSize entries; a shorter page means there
	 * is nothing more to load.
	 */
	public boolean hasMore = false;

	private List<HistoryBean.HistoryData> items;
	private LayoutInflater inflater;
	private Context context;

	public HistoryAdapter(Context context, List<HistoryBean.HistoryData> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);

		if(items.size() < pageSize){
			hasMore = false;
		}else{
			hasMore = true;
		}
	}

	public void setItems(List<HistoryBean.HistoryData> items) {
		// The previous list object is emptied in place before it is replaced, so any other holder
		// of that list sees it cleared.
		if(this.items != null)this.items.clear();
		this.items = items;
		notifyDataSetChanged();

		if(items.size() < pageSize){
			hasMore = false;
		}else{
			hasMore = true;
		}
	}

	public void appendItems(List<HistoryBean.HistoryData> list) {
		this.items.addAll(list);
		notifyDataSetChanged();

		// Judged by the appended page only, not the total: appending 7 items sets hasMore to false
		// even if 30 are already shown, while appending exactly 10 sets it to true.
		if(list.size() < pageSize){
			hasMore = false;
		}else{
			hasMore = true;
		}
	}

	public List<HistoryBean.HistoryData> getItems() {
		return items;
	}

	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder = null;
		// A new row is inflated once and its views are cached in a holder stored as the view's
		// tag; recycled rows reuse that holder instead of looking the views up again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_general_vertical_item, null);
			holder = new HistoryViewHolder((DraweeImageView) convertView.findViewById(R.id.img_item_general), (TextView) convertView.findViewById(R.id.tv_item_general), (TextView) convertView.findViewById(R.id.tv_master_name), (TextView) convertView.findViewById(R.id.tv_num_audience));
			convertView.setTag(holder);
		}else{
			holder = (HistoryViewHolder) convertView.getTag();
		}
		// The image view's tag remembers the URL it last loaded, so a recycled row showing the
		// same room skips reloading the image.
		if(!items.get(position).getRoom_image_url().equals(holder.image.getTag())) {
			holder.image.setImageURI(Uri.parse(items.get(position).getRoom_image_url()));
			holder.image.setTag(items.get(position).getRoom_image_url());
		}
		holder.title.setText(items.get(position).getRoom_name());
		holder.nickname.setText(items.get(position).getNickname());
		holder.audienceCount.setText(InputUtils.formatCount(items.get(position).getNum_of_audience()));
		return convertView;
	}

	class HistoryViewHolder {
		protected DraweeImageView image;
		protected TextView title;
		protected TextView nickname;
		protected TextView audienceCount;
		public HistoryViewHolder(DraweeImageView image, TextView title, TextView nickname, TextView audienceCount) {
			this.image = image;
			this.title = title;
			this.nickname = nickname;
			this.audienceCount = audienceCount;
		}
	}
}
