/*
 * Answers a phone registration check with a BoolMsgJ: true when the request succeeds and false
 * when it fails. It ignores the response body and shows no toast.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.message.BoolMsgJ;

class PhoneCheckCallback implements HttpCallback {
    final ApiServiceImpl service;

    PhoneCheckCallback(ApiServiceImpl apiServiceImpl) {
        service = apiServiceImpl;
    }

    public void onSucceed(BaseBean bean) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new BoolMsgJ(true));
    }

    public void onFailed(String errorMsg) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new BoolMsgJ(false));
    }
}
