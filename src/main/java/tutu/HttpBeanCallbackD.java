/*
 * Passes response outcomes through to an HttpCallback. onSuccess forwards the same bean to
 * onSucceed, and onFail forwards the same error string to onFailed.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

class HttpBeanCallbackD implements ResponseCallback {
	final ApiClient api;
    final HttpCallback callback;

    HttpBeanCallbackD(ApiClient api, HttpCallback callback) {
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
