/*
 * Adapts a ResponseCallback to an HttpCallback. The received bean goes to onSucceed as is, and any
 * error string goes to onFailed as is.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

class HttpBeanCallbackB implements ResponseCallback {
    final ApiClient api;
    final HttpCallback callback;

    HttpBeanCallbackB(ApiClient api, HttpCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseBean bean) {
        callback.onSucceed(bean);
    }

    @Override
    public void onFail(String err) {
        callback.onFailed(err);
    }
}
