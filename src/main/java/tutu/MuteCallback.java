/*
 * Reports a mute request's outcome as a toast: a fixed prefix plus extra on success, or plus the
 * error message on failure.
 */
package tutu;

import com.lanvelor.platform.hgtv.utils.ToastUtils;

class MuteCallback implements TcpCallback {
    final ChatRequestService owner;

    MuteCallback(ChatRequestService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result, int raw, String extra) {
        ToastUtils.show(owner.context, "禁言成功" + extra);
    }

    @Override
    public void onError(int i, String s) {
        ToastUtils.show(owner.context, "禁言失败" + s);
    }
}
