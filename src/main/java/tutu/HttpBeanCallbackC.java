/*
 * Relays request results to an HttpCallback. A successful response hands its bean to onSucceed,
 * and a failure hands its error message to onFailed.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

class HttpBeanCallbackC implements ResponseCallback {
	final ApiClient api;
    final HttpCallback callback;

    HttpBeanCallbackC(ApiClient api, HttpCallback callback) {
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
