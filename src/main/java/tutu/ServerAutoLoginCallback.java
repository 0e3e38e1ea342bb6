/*
 * Handles the server address reply for the auto-login path of ServerController.getUserSession.
 */
package tutu;

import android.content.Context;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.message.MarkerMsgAm;
import com.lanvelor.platform.hgtv.tcp.result.ServerAddress;

import org.greenrobot.eventbus.EventBus;

class ServerAutoLoginCallback implements TcpCallback
{
    final ServerController owner;
    final Context context;

    ServerAutoLoginCallback(ServerController owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess(Object result, int raw, String extra) {
        // Stored on the owner and in HGApplicaiton, which the TCP services read for their host and
        // port.
        owner.serverInfo = (ServerAddress) result;
        HGApplicaiton.setUserInfo(owner.serverInfo);
        Logger.info("ImplServerCtl", "reqServerAndAutoLogin onSuccess:" + owner.serverInfo.host + " port:" + owner.serverInfo.ports);
        // Posts MarkerMsgAm after storing the address, then stops the requester.
        EventBus.getDefault().post(new MarkerMsgAm());
        owner.stop();
    }

    @Override
    public void onError(int code, String msg) {
        Logger.info("ImplServerCtl", "reqServerAndAutoLogin failed msg:" + msg);
        // Stops the requester before the toast; owner.serverInfo keeps whatever value it had.
        owner.stop();
        Toast.makeText(context, "connect onFailure:" + msg, Toast.LENGTH_SHORT).show();
    }
}
