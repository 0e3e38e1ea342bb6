/*
 * Success and failure hook with the same shape as HttpCallback, but with the method names
 * onSuccess and onFail.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

public interface ResponseCallback {
    void onSuccess(BaseBean data);

    void onFail(String message);
}
