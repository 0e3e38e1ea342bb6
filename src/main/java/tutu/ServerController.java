/*
 * Fetches the server address through the ServerService singleton on three paths. The paths differ
 * only in which callback stores the result and which marker event it posts, and each callback
 * stops the requester when it finishes.
 */
package tutu;

import android.content.Context;

import com.lanvelor.platform.hgtv.tcp.result.ServerAddress;

public class ServerController implements SessionManager {
	protected static final String TAG = "ImplServerCtl";

	private ServerService serverRequester;
	/**
	 * Written by the callbacks when an address arrives; null until one does.
	 */
	ServerAddress serverInfo = null;

	@Override
	public ServerAddress getUserSession(Context context) {
		// Returns serverInfo as it stands when getServerAddress returns, which is null unless a
		// callback has already stored an address.
		serverRequester = ServerService.getInstance(context);

		serverRequester.getServerAddress(new ServerAutoLoginCallback(this, context));

		return serverInfo;
	}

	@Override
	public void start(Context context) {
		// ServerCallback posts MarkerMsgAl on success.
		serverRequester = ServerService.getInstance(context);

		serverRequester.getServerAddress(new ServerCallback(this, context));
	}

	@Override
	public void connect(Context context) {
		// ServerInRoomCallback posts MarkerMsgAn on success.
		serverRequester = ServerService.getInstance(context);

		serverRequester.getServerAddress(new ServerInRoomCallback(this, context));
	}

	@Override
	public void stop() {
		// Needs serverRequester to be set by one of the other three methods first.
		serverRequester.stop();
	}
}
