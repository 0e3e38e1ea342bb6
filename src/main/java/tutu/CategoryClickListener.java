/*
 * Click handler bound to one row of GameCategoryAdapter: it makes that row's category the
 * adapter's selection and rebinds the list so the highlight moves, ignoring null entries.
 */
package tutu;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
	final GameCategoryAdapter adapter;
	final int position;

	CategoryClickListener(GameCategoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.categories.get(position) != null) {
			adapter.selectedCategory = adapter.categories.get(position);
			adapter.notifyDataSetChanged();
		}
	}
}
