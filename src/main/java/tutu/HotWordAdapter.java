/*
 * Shows a list of preset chat phrases as tappable text rows, inflating either a full-width or a
 * compact row layout chosen once in the constructor. Each tap goes to a HotWordClickListener,
 * which reads hotWords and context from here. That listener calls openLogin when no user is logged
 * in.
 */
package tutu;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.LoginControllerActivity;

import java.util.ArrayList;
import java.util.List;

public class HotWordAdapter extends RecyclerView.Adapter {
	List<String> hotWords;
	Context context;
	private boolean isFullLayout = false;

	public HotWordAdapter(List<String> texts, Context context, boolean isFullLayout) {
		// A null list becomes an empty one, so getItemCount and bindHolder never see null.
		if (texts != null) {
			hotWords = texts;
		} else {
			hotWords = new ArrayList<>();
		}
		this.context = context;
		this.isFullLayout = isFullLayout;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		bindHolder((WordHolder)holder, i);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	/**
	 * The second argument receives the view type and is never read. The layout depends only on
	 * isFullLayout.
	 */
	public WordHolder createHolder(ViewGroup parent, int position) {
		View view;
		if (isFullLayout) {
			view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.channelpage_chat_hot_word_list_item_full, parent, false);
		} else {
			view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.channelpage_chat_hot_word_list_item, parent, false);
		}
		WordHolder holder = new WordHolder(view);
    	return holder;
    }

	public void bindHolder(WordHolder holder, int position) {
		holder.wordView.setText(hotWords.get(position));
		holder.wordView.setOnClickListener(new HotWordClickListener(this, position));
	}

	@Override
	public int getItemCount() {
		return hotWords.size();
	}

	 @Override
	 public long getItemId(int i) {
		return i;
	 }

	/**
	 * Starts the login screen with the current room id from LiveRoomState as the roomId extra.
	 */
	final void openLogin() {
		Intent intent = new Intent(context, LoginControllerActivity.class);
		intent.putExtra("roomId", LiveRoomState.getInstance().getRoomId());
		context.startActivity(intent);
	}

	public class WordHolder extends RecyclerView.ViewHolder {
		public final TextView wordView;

		public WordHolder(View view) {
			super(view);
			// The row layout's root must itself be a TextView, because it is cast directly.
			wordView = (TextView) view;
		}
	}
}
