/*
 * Forwards a nickname tap to ChatAdapter's listener with the entry's user id and nickname, looked
 * up by the holder's current position. The tap is dropped when there is no listener or the
 * position is negative.
 */
package tutu;

import android.view.View;

class ChatItemClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	final ChatAdapter.ChatHolder holder;

	ChatItemClickListener(ChatAdapter adapter, ChatAdapter.ChatHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		int position = holder.getAdapterPosition();
		if (adapter.itemListener != null && position >= 0) {
			adapter.itemListener.onItemClick(v, adapter.messages.get(position).userId
			, adapter.messages.get(position).nickname);
		}
	}
}
