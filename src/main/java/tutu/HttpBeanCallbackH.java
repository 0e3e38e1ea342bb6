/*
 * Turns ResponseCallback events into HttpCallback calls. The success bean is passed to onSucceed,
 * and the error string is passed to onFailed, both without change.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

class HttpBeanCallbackH implements ResponseCallback {
	final ApiClient api;
    final HttpCallback callback;

    HttpBeanCallbackH(ApiClient api, HttpCallback callback) {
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
