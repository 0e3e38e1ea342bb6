/*
 * Reports the result of register(TripleStringMsg) by the code in the RegisterBean, not by request
 * success alone. Code 1 shows a toast and posts an AccountLoginMsg, the type that
 * LoginServiceImpl.loginByAccount takes. Codes 2, 3 and 5 each show their own toast. Any other
 * code, 4 included, does nothing.
 */
package tutu;

import android.widget.Toast;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.RegisterBean;
import com.lanvelor.platform.hgtv.message.AccountLoginMsg;
import com.lanvelor.platform.hgtv.message.MarkerMsgAq;
import com.lanvelor.platform.hgtv.message.TripleStringMsg;

class RegisterCallback implements HttpCallback {
    final ApiServiceImpl service;
    final TripleStringMsg msg;

    RegisterCallback(ApiServiceImpl apiServiceImpl, TripleStringMsg tripleStringMsg) {
        service = apiServiceImpl;
        msg = tripleStringMsg;
    }

    public void onSucceed(BaseBean bean) {
        RegisterBean registerBean = (RegisterBean) bean;
        switch (registerBean.getCode()) {
            case 1:
                Toast.makeText(service.context,
                        R.string.register_success,
                        Toast.LENGTH_SHORT).show();
                // The request's first two strings go into the AccountLoginMsg. The third string is
                // not used here.
                org.greenrobot.eventbus.EventBus.getDefault().post(new AccountLoginMsg(msg.first, msg.second));
                break;
            case 2:
                Toast.makeText(service.context,
                        R.string.paramter_error,
                        Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(service.context,
                        R.string.verifycode_invaild,
                        Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(service.context,
                        R.string.database_failure,
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    public void onFailed(String errorMsg) {
        // errorMsg must not be null here. A duplicate-phone text sends MarkerMsgAq; any other
        // text shows a toast.
        if (errorMsg.contains("手机号重复")) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new MarkerMsgAq());
        } else {
            Toast.makeText(service.context, "注册失败,请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }
}
