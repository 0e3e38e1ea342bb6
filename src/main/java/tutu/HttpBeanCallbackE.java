/*
 * Connects a ResponseCallback to the caller's HttpCallback. The response bean reaches onSucceed
 * unmodified, and the error text reaches onFailed unmodified.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

class HttpBeanCallbackE implements ResponseCallback {
	final ApiClient api;
    final HttpCallback callback;

    HttpBeanCallbackE(ApiClient api, HttpCallback callback) {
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
