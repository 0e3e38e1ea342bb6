/*
 * Forwards ResponseCallback events to an HttpCallback. The success bean goes straight to
 * onSucceed, and the failure message goes straight to onFailed.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

class HttpBeanCallbackF implements ResponseCallback {
	final ApiClient api;
    final HttpCallback callback;

    HttpBeanCallbackF(ApiClient api, HttpCallback callback) {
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
