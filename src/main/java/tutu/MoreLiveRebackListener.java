/*
 * Opens MoreLiveActivity for the replay-video section, marking the request with "videoRoom" and
 * passing the section's title string and a fixed id instead of a category's values.
 */
package tutu;

import android.content.Intent;
import android.view.View;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.MoreLiveActivity;

class MoreLiveRebackListener implements View.OnClickListener {
    final HomeAdapter owner;

    MoreLiveRebackListener(HomeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, MoreLiveActivity.class);
        intent.putExtra("mark", "videoRoom");
        intent.putExtra("name", owner.context.getString(R.string.reback_item_name));
        intent.putExtra("id", "7891011");
        owner.context.startActivity(intent);
    }
}
