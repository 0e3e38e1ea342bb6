/*
 * Shows the result of a bean request as a toast built from string resources.
 */
package tutu;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.utils.ToastUtils;

class GetHahadouCallback implements TcpCallback {
    final ChatRequestService owner;

    GetHahadouCallback(ChatRequestService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result, int raw, String extra) {
        // The amount in extra sits between the success text and the unit text, for example success
        // text + "10" + unit text.
        ToastUtils.show(owner.context, owner.context.getResources().getString(R.string.gethahadou_success) + extra + owner.context.getResources().getString(R.string.hahadou));
    }

    @Override
    public void onError(int i, String s) {
        // Failure shows a fixed resource string and ignores the error code and message.
        ToastUtils.show(owner.context, owner.context.getResources().getString(R.string.gethahdou_fail));
    }
}
