/*
 * Result hook for ApiServiceImpl requests: it receives the response bean on success or the error
 * text on failure.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

public interface HttpCallback {
    void onSucceed(BaseBean bean);

    void onFailed(String error);
}
