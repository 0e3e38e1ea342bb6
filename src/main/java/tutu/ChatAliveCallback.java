/*
 * Handles the reply to the chat server status request made when chat starts.
 */
package tutu;

import android.util.Log;

import com.lanvelor.platform.hgtv.message.MarkerMsgAo;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

class ChatAliveCallback implements TcpCallback {
    final ChatRequestService owner;

    ChatAliveCallback(ChatRequestService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result, int raw, String extra) {
        // Success only logs; nothing is posted.
        Log.v("chat_socket_alive", "chat_socket_alive");
    }

    @Override
    public void onError(int i, String s) {
        // MarkerMsgAo is posted only while a network is available. Errors without a network are
        // dropped.
        if (NetworkUtils.isNetworkAvailable(owner.context)) {
            EventBus.getDefault().post(new MarkerMsgAo());
        }
    }
}
