/*
 * Reports success to an HttpCallback without the response: onSucceed always receives null, while a
 * failure's error text goes to onFailed.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

class HttpNullCallbackA implements ResponseCallback {
	final ApiClient api;
    final HttpCallback callback;

    HttpNullCallbackA(ApiClient api, HttpCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseBean bean) {
        callback.onSucceed(null);
    }

    @Override
    public void onFail(String err) {
        callback.onFailed(err);
    }
}
