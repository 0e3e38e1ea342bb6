/*
 * Keeps a rolling list of live-room chat entries and renders each into one chat_item row with a
 * nickname, a message and an optional role badge. Callers push entries through addMessage, which
 * trims the oldest entries and refreshes the whole list. bindHolder picks colours and text from
 * the entry's type (system, user, gift, role notice) and its role (anchor, manager, other).
 * Nickname taps go through ChatItemClickListener, which reads messages and itemListener from this
 * adapter to report the tapped user's id and nickname.
 */
package tutu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.hahalive.R;

import java.util.LinkedList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {
	/**
	 * Once the list holds more than 120 entries, the next addMessage first drops TRIM_COUNT of the
	 * oldest.
	 */
	private static final int MAX_MESSAGES = 120;
	private static final int TRIM_COUNT = 30;

	private static final int TYPE_SYSTEM = 1;
	private static final int TYPE_USER = 2;
	private static final int TYPE_GIFT = 3;
	private static final int TYPE_ROLE_NOTICE = 4;

	private static final int ROLE_ANCHOR = 1;
	private static final int ROLE_MANAGER = 2;
	private static final int ROLE_VIEWER = 3;

	Context context;
	/**
	 * Optional. While it is null, ChatItemClickListener ignores nickname taps.
	 */
	ChatItemListener itemListener = null;

	public ChatAdapter(Context context) {
		this.context = context;
		messages = new LinkedList<ChatMessage>();
	}

	public void setItemListener(ChatItemListener itemListener) {
		this.itemListener = itemListener;
	}

	/**
	 * A LinkedList, so removing from the head during trimming shifts no array.
	 * ChatItemClickListener shares it and indexes it by adapter position.
	 */
	public List<ChatMessage> messages;

	public class ChatMessage {
		/**
		 * One of the TYPE_ constants. Any other value matches no case, so bindHolder sets no text
		 * or colours for that entry.
		 */
		int type;
		/**
		 * One of the ROLE_ constants, read only for TYPE_USER and TYPE_ROLE_NOTICE entries.
		 */
		int role;
		String nickname;
		String message;
		/**
		 * Read only for TYPE_SYSTEM entries.
		 */
		String systemText;
		/**
		 * Read only for TYPE_GIFT entries and set as styled text without conversion.
		 */
		SpannableString giftText;
		int userId;

		public ChatMessage(int type, int role, String nickname, String message, String systemText, SpannableString giftText, int userId) {
			this.type = type;
			this.role = role;
			this.nickname = nickname;
			this.message = message;
			this.systemText = systemText;
			this.giftText = giftText;
			this.userId = userId;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		bindHolder((ChatHolder)holder, i);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	/**
	 * The second argument receives the view type from onCreateViewHolder and is never read. Every
	 * entry uses the same layout.
	 */
	public ChatHolder createHolder(ViewGroup parent, int position) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.chat_item, parent, false);
		ChatHolder holder = new ChatHolder(view);
    	return holder;
    }

	public void bindHolder(final ChatHolder holder, int position) {
		final ChatMessage chatMessage = messages.get(position);
		String rawNickname = chatMessage.nickname;
		// A new listener is attached on every bind. It looks up the position when the tap happens,
		// so it follows the row if entries shift.
		holder.nickView.setOnClickListener(new ChatItemClickListener(this, holder));

		// With recycling turned off for this holder, RecyclerView does not hand its view to
		// another entry, so the colours and visibilities set below stay with this entry.
		holder.setIsRecyclable(false);
		switch (chatMessage.type) {
			case TYPE_SYSTEM:
				holder.roleView.setVisibility(View.GONE);
				holder.messageView.setTextColor(context.getResources().getColor(R.color.chat_sys_color));
				holder.nickView.setTextColor(context.getResources().getColor(R.color.chat_sys_color));
				holder.nickView.setText("系统消息:");
				holder.messageView.setText(chatMessage.systemText);
				break;
			case TYPE_USER:
				// User entries first get a grey message and white badge text. The anchor and
				// manager branches then override the nick and message colours, while ordinary
				// viewers keep the grey message.
				holder.messageView.setTextColor(context.getResources().getColor(com.evvalio.main.R.color.text_gray_base));
				holder.roleView.setTextColor(context.getResources().getColor(com.evvalio.main.R.color.white_base));
				if (chatMessage.role == ROLE_ANCHOR) {
					holder.roleView.setVisibility(View.VISIBLE);
					holder.roleView.setBackgroundColor(context.getResources().getColor(R.color.sign_bg_color_press));
					holder.nickView.setTextColor(context.getResources().getColor(R.color.sign_bg_color_press));
					holder.messageView.setTextColor(context.getResources().getColor(R.color.sign_bg_color_press));
					holder.roleView.setText("主播");
				} else if (chatMessage.role == ROLE_MANAGER) {
					holder.roleView.setVisibility(View.VISIBLE);
					holder.roleView.setBackgroundColor(context.getResources().getColor(R.color.chat_role_manager));
					holder.nickView.setTextColor(context.getResources().getColor(R.color.chat_role_manager));
					holder.messageView.setTextColor(context.getResources().getColor(com.evvalio.main.R.color.text_gray_base));
					holder.roleView.setText("房管");
				} else {
					holder.nickView.setTextColor(context.getResources().getColor(R.color.text_chat_list_item_nick));
					holder.roleView.setVisibility(View.GONE);
				}
				holder.nickView.setText(rawNickname + ":");
				holder.messageView.setText(chatMessage.message);
				break;
			case TYPE_GIFT:
				holder.roleView.setVisibility(View.GONE);
				holder.messageView.setTextColor(context.getResources().getColor(R.color.chat_sys_color));
				// The nickname and the fixed suffix are coloured inline and converted with
				// Html.fromHtml, so the nick view shows two colours on one line.
				String temp = "<font color=\"#ec554f\">" + rawNickname + "</font>" +
						"<font color=\"#ff585858\">" + "赠送给主播" + "</font>";
				holder.nickView.setText(Html.fromHtml(temp));
				holder.messageView.setText(chatMessage.giftText);
				break;

			case TYPE_ROLE_NOTICE:
				// Role notices set the badge the same way user entries do, but they always colour
				// the nick and message with the anchor colour, whatever the role.
				if (chatMessage.role == ROLE_ANCHOR) {
					holder.roleView.setVisibility(View.VISIBLE);
					holder.roleView.setBackgroundColor(context.getResources().getColor(R.color.sign_bg_color_press));
					holder.roleView.setText("主播");
				} else if (chatMessage.role == ROLE_MANAGER) {
					holder.roleView.setVisibility(View.VISIBLE);
					holder.roleView.setBackgroundColor(context.getResources().getColor(R.color.chat_role_manager));
					holder.roleView.setText("房管");
				} else {
					holder.roleView.setVisibility(View.GONE);
				}
				holder.nickView.setTextColor(context.getResources().getColor(R.color.sign_bg_color_press));
				holder.messageView.setTextColor(context.getResources().getColor(R.color.sign_bg_color_press));
				holder.nickView.setText(rawNickname + ":");
				holder.messageView.setText(chatMessage.message);
				break;
		}
	}

    @Override
    public int getItemCount() {
		// Logs the list size every time the count is queried.
		Logger.log("ChatInfoAdapter", "" + messages.size());
        return messages.size();
    }

	public void addMessage(int type, int role, String nickname, String message, String systemMessage, SpannableString giftMessage, int userId) {
		// Trimming runs before the add. With 121 entries, 30 are removed and the new one is
		// appended, which leaves 92. The list can reach 121 but never more, and a list of 120 or
		// fewer is never trimmed.
		if(messages.size() > MAX_MESSAGES) {
			for(int i = 0; i < TRIM_COUNT; i++) {
				messages.remove(0);
			}
		}
		messages.add(new ChatMessage(type, role, nickname, message, systemMessage, giftMessage, userId));
		// Does a full refresh after every add, because trimming shifts every position at once.
		notifyDataSetChanged();
	}

	/**
	 * Holds the three text views of one chat row, each looked up once from chat_item and kept
	 * final.
	 */
	public class ChatHolder extends RecyclerView.ViewHolder {
		public final TextView nickView;
		public final TextView messageView;
		public final TextView roleView;

		public ChatHolder(View view) {
			super(view);
			nickView = (TextView) view.findViewById(R.id.chat_nick);
			messageView = (TextView) view.findViewById(R.id.chat_msg);
			roleView = (TextView) view.findViewById(R.id.chat_role);
		}
	}

	/**
	 * Receives the tapped view together with the entry's user id and nickname.
	 */
	public interface ChatItemListener {
		public void onItemClick(View view, int uid, String nickname);
	}
}
