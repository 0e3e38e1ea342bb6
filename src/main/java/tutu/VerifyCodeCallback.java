/*
 * Reports a code check. Success posts StringPairMsgP with the phone and code the request was sent
 * with. Failure posts MarkerMsgO, then shows a fixed hint toast and ignores the server's error
 * text.
 */
package tutu;

import android.widget.Toast;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.message.MarkerMsgO;
import com.lanvelor.platform.hgtv.message.StringPairMsgP;

class VerifyCodeCallback implements HttpCallback {
    final ApiServiceImpl service;
    final String phone;
    final String code;

    VerifyCodeCallback(ApiServiceImpl apiServiceImpl, String str, String str1) {
        service = apiServiceImpl;
        // The first constructor argument is the account from ApiServiceImpl.verifyCode, kept here
        // under the name phone.
        phone = str;
        code = str1;
    }

    public void onSucceed(BaseBean bean) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new StringPairMsgP(phone, code));
    }

    public void onFailed(String errorMsg) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MarkerMsgO());
        Toast.makeText(service.context, "验证码校验失败，请检查填写信息", Toast.LENGTH_SHORT).show();
    }
}
