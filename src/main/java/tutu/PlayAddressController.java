/*
 * Forwards stream requests to an HttpApi from HttpApiFactory; PlayAddressCallback reports the
 * result.
 */
package tutu;

import android.content.Context;

public class PlayAddressController implements StreamListener {
	protected static final String TAG = "ImplReqPlayAdressCtl";

	private HttpApi playAddressRequester;

	public PlayAddressController(Context context) {
		playAddressRequester = HttpApiFactory.create(context);
	}

	@Override
	public void onStream(String param1, int param2, int param3, int param4) {
		// All four arguments are passed through, and param4 also becomes the callback's request
		// id.
		playAddressRequester.submitRequest(param1, param2, param3, param4, new PlayAddressCallback(this, param4));
	}

	@Override
	public void onClose() {
	}
}
