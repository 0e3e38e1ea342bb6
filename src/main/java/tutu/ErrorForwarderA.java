/*
 * Volley error listener that logs the error message at debug level and passes it to the
 * ResponseCallback as a failure. A null handler only gets the log line.
 */
package tutu;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorForwarderA implements Response.ErrorListener {
   final ApiClient owner;
   final ResponseCallback handler;


   ErrorForwarderA(ApiClient apiClient, ResponseCallback responseCallback) {
      this.owner = apiClient;
      this.handler = responseCallback;
   }

   @Override
   public void onErrorResponse(VolleyError volleyerror) {
      Logger.debug("acme response: ", volleyerror.getMessage());
      if(this.handler != null) {
         this.handler.onFail(volleyerror.getMessage());
      }

   }
}
