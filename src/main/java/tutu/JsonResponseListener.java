package tutu;

import com.android.volley.Response;
import com.lanvelor.platform.hgtv.http.bean.BaseBean;
import com.lanvelor.platform.hgtv.utils.GsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Strict Volley success listener: "code" and "msg" must both be present, and "code" must equal 1
 * for success. The "data" field then has to be an object, or an array whose parsed list contains
 * no null element. Any exception, including a missing field or a Gson error, is logged and
 * reported as the same fixed failure text. The original exception message is not passed on, unlike
 * in BeanResponseListener.
 */
class JsonResponseListener implements Response.Listener {
   final ApiClient owner;
   final Class beanClass;
   final ResponseCallback handler;


   JsonResponseListener(ApiClient apiClient, Class clazz, ResponseCallback responseCallback) {
      this.owner = apiClient;
      this.beanClass = clazz;
      this.handler = responseCallback;
   }

   @Override
   public void onResponse(Object object) {
      this.parseResponse((String)object);
   }

   public void parseResponse(String s) {
      Logger.debug("acme response: ", s);

      try {
         JSONObject jsonobject = new JSONObject(s);
         BaseBean basebean = (BaseBean)GsonUtils.fromJson2(s, this.beanClass);
         // getInt and getString throw when the key is missing, so a body without code or msg lands
         // in the catch block instead of failing with the server's message.
         int i = jsonobject.getInt("code");
         String s1 = jsonobject.getString("msg");
         if(i == 1) {
            JSONObject jsonobject1 = jsonobject.optJSONObject("data");
            if(jsonobject1 != null) {
               this.handler.onSuccess(basebean);
            } else {
               // Reached only when data is not an object. ApiClient.parseJsonArray decides element
               // validity: a single null entry rejects the whole response, even though the bean
               // was already parsed.
               JSONArray jsonarray = jsonobject.optJSONArray("data");
               List list = ApiClient.parseJsonArray(jsonarray);
               if(list.contains(null)) {
                  this.handler.onFail("解析失败1");
               } else {
                  this.handler.onSuccess(basebean);
               }
            }
         } else {
            this.handler.onFail(s1);
         }
      } catch (Exception exception) {
         exception.printStackTrace();
         Logger.debug("acme response: ", exception.getMessage());
         Logger.debug("acme response: ", "解析失败2");
         this.handler.onFail("解析失败2");
      }
   }
}
