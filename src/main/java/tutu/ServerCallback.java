/*
 * Handles the server address reply for ServerController.start and stores the address for the TCP
 * services.
 */
package tutu;

import android.content.Context;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.message.MarkerMsgAl;
import com.lanvelor.platform.hgtv.tcp.result.ServerAddress;

import org.greenrobot.eventbus.EventBus;

class ServerCallback implements TcpCallback {
    final ServerController owner;
    final Context context;

    ServerCallback(ServerController owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess(Object result, int raw, String extra) {
        // After this, the address is also reachable through owner.serverInfo.
        owner.serverInfo = (ServerAddress) result;
        // Storing the address before posting MarkerMsgAl lets listeners use it at once.
        HGApplicaiton.setUserInfo(owner.serverInfo);
        EventBus.getDefault().post(new MarkerMsgAl());
        owner.stop();
    }

    @Override
    public void onError(int code, String msg) {
        // Failure only logs at debug level, unlike the other server callbacks, which use info.
        Logger.debug("ImplServerCtl", "reqServer failed msg:" + msg);
        // The requester is stopped on both outcomes.
        owner.stop();
        Toast.makeText(context, "connect onFailure:" + msg, Toast.LENGTH_SHORT).show();
    }
}
