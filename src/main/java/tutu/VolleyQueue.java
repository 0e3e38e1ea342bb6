/*
 * Holds one shared Volley RequestQueue. init must run before getRequestQueue, which returns null
 * until then.
 */
package tutu;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * VolleyQueue - 单例管理Volley的RequestQueue
 * 使用双重检查锁定实现线程安全
 */
public class VolleyQueue {

    private static RequestQueue requestQueue;

    /**
     * 初始化RequestQueue
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        if (requestQueue == null) {
            synchronized (VolleyQueue.class) {
                if (requestQueue == null) {
                    // Built on the application context, not the one passed in. Once the queue is
                    // set, later init calls with other contexts leave it unchanged.
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
    }

    /**
     * 获取RequestQueue实例
     *
     * @return RequestQueue
     */
    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
