/*
 * Reports chat send failures with a toast and, when there is an error message, a MarkerMsgAc
 * event.
 */
package tutu;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.message.MarkerMsgAc;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class SendChatCallback implements TcpCallback {
    final ChatRequestService owner;

    SendChatCallback(ChatRequestService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result, int raw, String extra) {
    }

    @Override
    public void onError(int i, String s) {
        ToastUtils.show(owner.context, owner.context.getResources().getString(R.string.sendchat_fail));

        // MarkerMsgAc is posted only when the error message is non-empty; the toast shows in every
        // case.
        if (!s.isEmpty()) {
            EventBus.getDefault().post(new MarkerMsgAc());
        }
    }
}
