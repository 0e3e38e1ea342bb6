/*
 * Lists game categories as single-label rows and tracks one selected category, highlighting its
 * row through the label's selected state. The selection can be set or cleared by callers, or
 * changed by tapping a row through CategoryClickListener. Each change triggers a full rebind,
 * which recomputes every row's highlight by comparing class ids.
 */
package tutu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.model.bean.GameCategoryBean;

import java.util.List;

public class GameCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	public List<GameCategoryBean> categories;
	/**
	 * Null means nothing is selected. Matching is by class id, so a different object with the same
	 * id still counts as selected.
	 */
	public GameCategoryBean selectedCategory = null;

	public GameCategoryAdapter(Context context, List<GameCategoryBean> categories) {
		this.context = context;
		this.categories = categories;
	}

	public GameCategoryBean getSelectedCategory() {
		return selectedCategory;
	}

	public void clearSelection() {
		selectedCategory = null;
		notifyDataSetChanged();
	}

	public void setSelectedCategory(GameCategoryBean category) {
		this.selectedCategory = category;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		View gameCategoryItem = LayoutInflater.from(context).inflate(R.layout.layout_auth_type_item, parent, false);
		return new CategoryHolder(gameCategoryItem);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		((CategoryHolder) holder).label.setText(categories.get(i).getClass_name());

		// The highlight is decided by equals on the entry's class id, so that id must not be null
		// while a selection exists.
		if (categories.get(i) != null && selectedCategory != null
				&& (categories.get(i).getClass_id()).equals(selectedCategory.getClass_id())) {
			((CategoryHolder) holder).label.setSelected(true);
		} else {
			((CategoryHolder) holder).label.setSelected(false);
		}

		((CategoryHolder) holder).label.setOnClickListener(new CategoryClickListener(this, i));
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}

	/**
	 * Ids are plain positions.
	 */
	@Override
	public long getItemId(int i) {
		return i;
	}

	class CategoryHolder extends RecyclerView.ViewHolder {
		public TextView label;

		public CategoryHolder(View itemView) {
			super(itemView);
			label = (TextView) itemView.findViewById(R.id.tvItem);
		}
	}
}
