/*
 * Reports a follow request. Success posts FlagIntMsg(true, 3) whatever the response body holds.
 * Failure only shows the server's error text as a toast and posts nothing.
 */
package tutu;

import android.widget.Toast;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.message.FlagIntMsg;

class FollowCallback implements HttpCallback {
    final ApiServiceImpl service;

    FollowCallback(ApiServiceImpl apiServiceImpl) {
        service = apiServiceImpl;
    }

    public void onSucceed(BaseBean bean) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new FlagIntMsg(true, 3));
    }

    public void onFailed(String errorMsg) {
        Toast.makeText(service.context, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
