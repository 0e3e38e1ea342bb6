/*
 * Posts BoolMsgS true on any successful reply and false on failure.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.message.BoolMsgS;

import org.greenrobot.eventbus.EventBus;

class StatusFlagCallback implements HttpCallback {
    final ApiServiceImpl owner;

    StatusFlagCallback(ApiServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(BaseBean baseBean) {
        // The bean is not inspected, so any response that reaches onSucceed counts as true.
        EventBus.getDefault().post(new BoolMsgS(true));
    }

    @Override
    public void onFailed(String ex) {
        EventBus.getDefault().post(new BoolMsgS(false));
    }
}
