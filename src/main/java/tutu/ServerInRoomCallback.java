/*
 * Handles the server address reply for ServerController.connect.
 */
package tutu;

import android.content.Context;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.message.MarkerMsgAn;
import com.lanvelor.platform.hgtv.tcp.result.ServerAddress;

import org.greenrobot.eventbus.EventBus;

class ServerInRoomCallback implements TcpCallback {
    final ServerController owner;
    final Context context;

    ServerInRoomCallback(ServerController owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess(Object result, int raw, String extra) {
        // The address becomes reachable through both owner.serverInfo and HGApplicaiton.
        owner.serverInfo = (ServerAddress) result;
        // Same order as the other server callbacks: store the address, post MarkerMsgAn, then
        // stop the requester.
        HGApplicaiton.setUserInfo(owner.serverInfo);
        EventBus.getDefault().post(new MarkerMsgAn());
        owner.stop();
    }

    @Override
    public void onError(int code, String msg) {
        // Failure logs, stops the requester and shows a short toast with the message.
        Logger.info("ImplServerCtl", "reqServerInRoom failed msg:" + msg);
        owner.stop();
        // The toast uses the context passed to connect.
        Toast.makeText(context, "connect onFailure:" + msg, Toast.LENGTH_SHORT).show();
    }
}
