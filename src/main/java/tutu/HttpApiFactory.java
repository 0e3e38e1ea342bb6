/*
 * Initializes the Volley queue when a context is given and wraps the queue in a new ApiClient;
 * with a null context, initialization is skipped.
 */
package tutu;

import android.content.Context;

public class HttpApiFactory
{
  public static HttpApi create(Context context)
  {
    if (context != null)
      VolleyQueue.init(context);
    return new ApiClient(VolleyQueue.getRequestQueue());
  }
}
