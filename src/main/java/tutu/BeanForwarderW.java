/*
 * Adapts ResponseCallback to HttpCallback: a successful BaseBean reaches onSucceed unchanged and a
 * failure message reaches onFailed, with no filtering, logging or thread switch.
 */
package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;

class BeanForwarderW implements ResponseCallback {
   final ApiClient owner;
   final HttpCallback callback;


   BeanForwarderW(ApiClient apiClient, HttpCallback httpCallback) {
      this.owner = apiClient;
      this.callback = httpCallback;
   }

   @Override
   public void onSuccess(BaseBean baseBean) {
      this.callback.onSucceed(baseBean);
   }

   @Override
   public void onFail(String s) {
      this.callback.onFailed(s);
   }
}
