/*
 * Bridges a ResponseCallback to an HttpCallback. On success it passes the response bean to
 * onSucceed, and on failure it passes the error text to onFailed unchanged.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

class HttpBeanCallbackA implements ResponseCallback {
	
	final ApiClient api;
    final HttpCallback callback;

    HttpBeanCallbackA(ApiClient api, HttpCallback callback) {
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
