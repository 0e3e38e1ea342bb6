/*
 * Feeds a list of game categories into an AdapterView and shows each as an image loaded from the
 * category's URL with its name under it. The list starts empty and setCategories swaps the whole
 * list and triggers a full refresh. getView reuses recycled rows through a holder stored in the
 * view's tag.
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
import com.lanvelor.platform.hgtv.model.bean.GameCategoryBean;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {
	private List<GameCategoryBean> categories;
	private Context context;
	private LayoutInflater inflater;

	public CategoryGridAdapter (Context content) {
		context = content;
		categories = new ArrayList<GameCategoryBean>();
		inflater = LayoutInflater.from(context);
	}

	public void setCategories(List<GameCategoryBean> categories) {
		// The caller's list is kept by reference, so later changes to it show up on the next
		// refresh. It must not be null, because getCount reads its size.
		this.categories = categories;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an id changes whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryGridHolder categoryGridHolder;
		// Only a fresh inflation looks up the child views and stores the holder in the tag. A
		// recycled row reads that holder back, so its tag must already hold a CategoryGridHolder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_live_category, null);
			DraweeImageView image = (DraweeImageView)convertView.findViewById(R.id.img_item_category);
			TextView title = (TextView)convertView.findViewById(R.id.tv_item_category);
			categoryGridHolder = new CategoryGridHolder(image, title);
			convertView.setTag(categoryGridHolder);
		} else {
			categoryGridHolder = (CategoryGridHolder)convertView.getTag();
		}
		categoryGridHolder.title.setText(categories.get(position).getClass_name());
		categoryGridHolder.image.setImageURI(Uri.parse(categories.get(position).getClass_image_url()));
		return convertView;
	}

	class CategoryGridHolder {
		protected TextView title;
		protected DraweeImageView image;

		public CategoryGridHolder(DraweeImageView image, TextView title) {
			this.title = title;
			this.image = image;
		}
	}
}
