/*
 * Signals completion to an HttpCallback with a null result, ignoring the bean. A failure passes
 * its message to onFailed unchanged.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

class HttpNullCallbackC implements ResponseCallback {
	final ApiClient api;
    final HttpCallback callback;

    HttpNullCallbackC(ApiClient api, HttpCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseBean _bean) {
        callback.onSucceed(null);
    }

    @Override
    public void onFail(String _err) {
        callback.onFailed(_err);
    }
}
