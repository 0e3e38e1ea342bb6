/*
 * Posts a BoolMsg telling whether registration succeeded.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.RegisterBean;
import com.lanvelor.platform.hgtv.message.BoolMsg;

import org.greenrobot.eventbus.EventBus;

class RegisterCallback2 implements HttpCallback {
    final ApiServiceImpl owner;

    RegisterCallback2(ApiServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(BaseBean baseBean) {
        RegisterBean bean = (RegisterBean)baseBean;

        // Only code 1 counts as success; any other code posts false.
        if (bean.getCode() == 1) {
            EventBus.getDefault().post(new BoolMsg(true));
        } else {
            EventBus.getDefault().post(new BoolMsg(false));
        }
    }

    @Override
    public void onFailed(String ex) {
        // Transport failure also posts false, so subscribers cannot tell it apart from a rejected
        // code.
        EventBus.getDefault().post(new BoolMsg(false));
    }
}
