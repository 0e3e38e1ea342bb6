/*
 * Request contract that HttpApiFactory fulfils with an ApiClient. Methods fall into submit, post,
 * query, delete, edit, get, hide, follow, join and invite requests, each overloaded on which int
 * ids, paging values and string arguments it takes. Every method returns void, so results can
 * reach the caller only through the listener or callback argument. All but one take an
 * HttpCallback last; one submitRequest takes a Bitmap and a DownloadListener instead.
 */
package tutu;

import android.graphics.Bitmap;

/**
 * The abstract modifiers on this interface and its methods are already implied by the language and
 * change nothing.
 */
public abstract interface HttpApi {
	/**
	 * Fullest int form: an id plus page, size and type. The next overloads drop type, then size,
	 * then page, and one swaps the paging values for a string key.
	 */
	public abstract void submitRequest(int id, int page, int size, int type,
			HttpCallback callback);

	public abstract void submitRequest(int id, int page, int size,
			HttpCallback callback);

	public abstract void submitRequest(int id, int page, HttpCallback callback);

	public abstract void submitRequest(int id, String key, HttpCallback callback);

	public abstract void submitRequest(int id, HttpCallback callback);

	/**
	 * These string-first variants mirror the int paging forms, with a leading key.
	 */
	public abstract void submitRequest(String key, int id, int page, int size,
			HttpCallback callback);

	public abstract void submitRequest(String key, int id, int page,
			HttpCallback callback);

	public abstract void submitRequest(String key, int id, HttpCallback callback);

	/**
	 * The only overload that reports to a DownloadListener, which has separate progress, success,
	 * error and exception callbacks, instead of an HttpCallback.
	 */
	public abstract void submitRequest(String key, Bitmap bitmap,
			DownloadListener listener);

	/**
	 * Combines a Bitmap with string arguments but still reports through an HttpCallback.
	 */
	public abstract void submitRequest(String key, String value, Bitmap bitmap,
			String extra, HttpCallback callback);

	public abstract void submitRequest(String key, String value, String extra,
			String token, int id, HttpCallback callback);

	public abstract void submitRequest(String key, String value, String extra,
			String token, HttpCallback callback);

	public abstract void submitRequest(String key, String value, String extra,
			HttpCallback callback);

	public abstract void submitRequest(String key, String value,
			HttpCallback callback);

	public abstract void submitRequest(String key, HttpCallback callback);

	/**
	 * The callback-only forms like this one pass no request arguments at all.
	 */
	public abstract void submitRequest(HttpCallback callback);

	public abstract void postRequest(int id, int page, HttpCallback callback);

	public abstract void postRequest(String key, int id, int page,
			HttpCallback callback);

	public abstract void postRequest(String key, int id, HttpCallback callback);

	public abstract void postRequest(String key, String value, String extra,
			String token, HttpCallback callback);

	public abstract void postRequest(String key, String value, String extra,
			HttpCallback callback);

	public abstract void postRequest(String key, String value,
			HttpCallback callback);

	public abstract void postRequest(String key, HttpCallback callback);

	public abstract void postRequest(HttpCallback callback);

	public abstract void queryRequest(int id, int page, HttpCallback callback);

	public abstract void queryRequest(String key, int id, HttpCallback callback);

	public abstract void queryRequest(String key, String value, String extra,
			HttpCallback callback);

	public abstract void queryRequest(String key, String value,
			HttpCallback callback);

	public abstract void queryRequest(String key, HttpCallback callback);

	public abstract void queryRequest(HttpCallback callback);

	public abstract void deleteRequest(String key, int id, HttpCallback callback);

	public abstract void deleteRequest(String key, String value, String extra,
			HttpCallback callback);

	public abstract void deleteRequest(String key, String value,
			HttpCallback callback);

	public abstract void deleteRequest(String key, HttpCallback callback);

	public abstract void editRequest(String key, String value, String extra,
			HttpCallback callback);

	public abstract void editRequest(String key, String value,
			HttpCallback callback);

	public abstract void editRequest(String key, HttpCallback callback);

	public abstract void getRequest(String key, String value,
			HttpCallback callback);

	public abstract void getRequest(String key, HttpCallback callback);

	public abstract void hideRequest(String key, String value,
			HttpCallback callback);

	/**
	 * followRequest has a second overload further down that also takes a value string.
	 */
	public abstract void followRequest(String key, HttpCallback callback);

	public abstract void joinRequest(String key, String value,
			HttpCallback callback);

	public abstract void inviteRequest(String key, String value,
			HttpCallback callback);

	public abstract void followRequest(String key, String value,
			HttpCallback callback);
}
