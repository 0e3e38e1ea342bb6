/*
 * Passes the history list from the reply to subscribers as a HistoryListMsg. A failed request
 * posts a HistoryListMsg with null, and since no toast is shown, that message is the only sign of
 * the error.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.HistoryBean;
import com.lanvelor.platform.hgtv.message.HistoryListMsg;

class HistoryCallback implements HttpCallback {
    final ApiServiceImpl service;

    HistoryCallback(ApiServiceImpl apiServiceImpl) {
        service = apiServiceImpl;
    }

    public void onSucceed(BaseBean bean) {
        HistoryBean historyBean = (HistoryBean) bean;
        org.greenrobot.eventbus.EventBus.getDefault().post(new HistoryListMsg(historyBean.getData()));

    }

    public void onFailed(String errorMsg) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new HistoryListMsg(null));
    }
}
