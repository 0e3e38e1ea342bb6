/*
 * Wraps an HttpCallback as a ResponseCallback. The bean from a successful response goes to
 * onSucceed, and the error from a failed one goes to onFailed.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

class HttpBeanCallbackG implements ResponseCallback {
	final ApiClient api;
    final HttpCallback callback;

    HttpBeanCallbackG(ApiClient api, HttpCallback callback) {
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
