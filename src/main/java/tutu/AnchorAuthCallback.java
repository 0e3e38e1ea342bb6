/*
 * Turns the anchor authentication reply into an IntMsgD event on EventBus.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.AnchorAuthStateBean;
import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.message.IntMsgD;

import org.greenrobot.eventbus.EventBus;

class AnchorAuthCallback implements HttpCallback {
    final ApiServiceImpl owner;

    AnchorAuthCallback(ApiServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed(BaseBean baseBean) {
        AnchorAuthStateBean bean = (AnchorAuthStateBean)baseBean;
        // Posts the state from the response data.
        EventBus.getDefault().post(new IntMsgD(bean.getData().getState()));
    }

    @Override
    public void onFailed(String ex) {
        // -1 marks failure, so subscribers get an IntMsgD either way.
        EventBus.getDefault().post(new IntMsgD(-1));
    }
}
