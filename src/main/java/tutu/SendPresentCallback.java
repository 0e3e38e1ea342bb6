/*
 * Shows a toast when sending a present fails; success is silent.
 */
package tutu;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

class SendPresentCallback implements TcpCallback {
    final ChatRequestService owner;

    SendPresentCallback(ChatRequestService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result, int raw, String extra) {
    }

    @Override
    public void onError(int i, String s) {
        // The toast text is a fixed resource string, and the error code and message are not shown.
        ToastUtils.show(owner.context, owner.context.getResources().getString(R.string.sendpresent_fail));
    }
}
