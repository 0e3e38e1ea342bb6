/*
 * Sends the tapped hot word as a chat message, first posting a "hide" TextMsg on the EventBus. A
 * uid of 0 opens login instead, and nothing is sent while the mic is on.
 */
package tutu;

import android.view.View;

import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.message.TextMsg;

import org.greenrobot.eventbus.EventBus;

class HotWordClickListener implements View.OnClickListener {
	final HotWordAdapter adapter;
	final int position;

	HotWordClickListener(HotWordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String text = adapter.hotWords.get(position);
		if (HGApplicaiton.getLoginTcpResult().uid == 0) {
			adapter.openLogin();
		} else if (!LiveRoomState.getInstance().isMicOn()) {
			EventBus.getDefault().post(new TextMsg("hide"));
			CommonAction.sendChat(text, adapter.context);
		}
	}
}
