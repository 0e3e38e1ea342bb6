/*
 * Lenient Volley success listener: it turns the raw response string into an instance of beanClass
 * and reports it to the ResponseCallback. A success or failure verdict comes from an optional
 * "code" field, and every thrown exception becomes a failure carrying the exception's message.
 */
package tutu;

import com.android.volley.Response;
import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.utils.GsonUtils;

import org.json.JSONObject;

class BeanResponseListener implements Response.Listener {
   final ApiClient owner;
   final Class beanClass;
   final ResponseCallback handler;


   BeanResponseListener(ApiClient apiClient, Class clazz, ResponseCallback responseCallback) {
      this.owner = apiClient;
      this.beanClass = clazz;
      this.handler = responseCallback;
   }

   @Override
   public void onResponse(Object object) {
      this.parseBean((String)object);
   }

   public void parseBean(String s) {
      Logger.info("acme response: ", s);

      try {
         // The bean is parsed before the JSON is inspected, so a body Gson cannot map fails here,
         // before code or msg is ever read.
         BaseBean basebean = (BaseBean)GsonUtils.fromJson2(s, this.beanClass);
         JSONObject jsonobject = new JSONObject(s);
         // WeChat's own API (access token, user info) answers without the app server's code/msg.
         int i = jsonobject.optInt("code", 1);
         String s1 = jsonobject.optString("msg");
         // Example: {"code":0,"msg":"x"} calls onFail("x"). A body with no code field defaults to
         // 1 and succeeds.
         if(i == 1) {
            this.handler.onSuccess(basebean);
         } else {
            this.handler.onFail(s1);
         }

      } catch (Exception exception) {
         exception.printStackTrace();
         this.handler.onFail(exception.getMessage());
      }
   }
}
