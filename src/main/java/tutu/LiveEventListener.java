/*
 * Callback set with onStart and onStop hooks, plus reports of status, size, messages, events and
 * details passed as raw ints and strings.
 */
package tutu;

public interface LiveEventListener{

	void onStart();


	void onStatus(int status, int param, int percent);

	void onSize(int width, int height, int lx, int rx);


	void onMessage(int level, int obj, int type, String detail);

	void onEvent(int obj, String tag, int type, String data, int set);

	void onDetail(int imgKey, String siteId, String siteName, String state);

	void onStop();

}
