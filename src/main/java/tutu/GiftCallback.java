/*
 * Handles a gift send. On success it posts FlagIntMsg(true, count), taking the count from the
 * original NameCountMsg rather than the reply. On failure it shows the error text as a toast and
 * posts nothing.
 */
package tutu;

import android.widget.Toast;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.message.FlagIntMsg;
import com.lanvelor.platform.hgtv.message.NameCountMsg;

class GiftCallback implements HttpCallback {
    final ApiServiceImpl service;
    final NameCountMsg msg;

    GiftCallback(ApiServiceImpl apiServiceImpl, NameCountMsg nameCountMsg) {
        service = apiServiceImpl;
        msg = nameCountMsg;
    }

    public void onSucceed(BaseBean bean) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new FlagIntMsg(true, msg.count));
    }

    public void onFailed(String errorMsg) {
        Toast.makeText(service.context, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
