/*
 * Discards the response bean and calls onSucceed with null, so callers learn only that the request
 * succeeded; errors go to onFailed.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

class HttpNullCallbackB implements ResponseCallback {
	final ApiClient api;
    final HttpCallback callback;

    HttpNullCallbackB(ApiClient api, HttpCallback callback) {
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
