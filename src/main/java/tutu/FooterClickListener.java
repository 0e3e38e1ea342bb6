/*
 * Forwards a tap on the room list's load-more footer to the adapter's loadMoreListener, if one is
 * set.
 */
package tutu;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
	final RoomListAdapter adapter;

	FooterClickListener(RoomListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if(adapter.loadMoreListener != null) {
			adapter.loadMoreListener.onComplete();
		}
	}
}
