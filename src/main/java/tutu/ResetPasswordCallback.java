/*
 * Reports a password reset with fixed texts. Success shows a "password changed" toast and posts
 * MarkerMsgAp. Failure shows a retry hint and ignores the server's error text.
 */
package tutu;

import android.widget.Toast;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.message.MarkerMsgAp;

class ResetPasswordCallback implements HttpCallback {
    final ApiServiceImpl service;

    ResetPasswordCallback(ApiServiceImpl apiServiceImpl) {
        service = apiServiceImpl;
    }

    public void onSucceed(BaseBean bean) {
        Toast.makeText(service.context, "密码修改成功", Toast.LENGTH_SHORT).show();
        org.greenrobot.eventbus.EventBus.getDefault().post(new MarkerMsgAp());
    }

    public void onFailed(String errorMsg) {
        Toast.makeText(service.context, "重置密码失败,请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
