/*
 * Opens MoreLiveActivity for one home category when that category's "more" button is clicked,
 * passing the category's name and id as extras.
 */
package tutu;

import android.content.Intent;
import android.view.View;

import com.lanvelor.platform.hgtv.activity.MoreLiveActivity;

class CategoryMoreListener implements View.OnClickListener {
    final HomeAdapter owner;
    final int position;

    CategoryMoreListener(HomeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, MoreLiveActivity.class);
        // position is the home row index, and row 0 is the banner, so position - 1 is the index
        // into categories; for example, row 3 reads categories.get(2).
        intent.putExtra("name", owner.categories.get(position - 1).getClass_name());
        intent.putExtra("id", owner.categories.get(position - 1).getClass_id());
        owner.context.startActivity(intent);
    }
}
