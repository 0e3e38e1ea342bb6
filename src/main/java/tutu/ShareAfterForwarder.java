package tutu;

import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.http.bean.ShareAfterBean;

/**
 * Forwards the share-completion result to the HttpCallback first, and only then logs it. The bean
 * is cast to ShareAfterBean, so a different bean type would throw after the callback has already
 * run. Casting null succeeds, which lets the null branch log a warning.
 */
class ShareAfterForwarder implements ResponseCallback {
   final ApiClient owner;
   final HttpCallback callback;


   ShareAfterForwarder(ApiClient apiClient, HttpCallback httpCallback) {
      this.owner = apiClient;
      this.callback = httpCallback;
   }

   @Override
   public void onSuccess(BaseBean baseBean) {
      this.callback.onSucceed(baseBean);
      ShareAfterBean shareafterbean = (ShareAfterBean)baseBean;
      if(baseBean != null) {
         // A null msg is logged as an empty string so the format always receives a value.
         Logger.info("http post share", "code %d msg %s", Integer.valueOf(shareafterbean.getCode()), shareafterbean.getMsg()!= null?shareafterbean.getMsg():"");
      } else {
         Logger.warn("http post share", "response null");
      }

   }

   @Override
   public void onFail(String s) {
      // Failure is also forwarded before logging, and the log line carries a fixed text rather
      // than the message.
      this.callback.onFailed(s);
      Logger.error("share success post", "error");
   }
}
