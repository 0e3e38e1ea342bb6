/*
 * Singleton service that asks for the server address: it sends a header-only request with command
 * id 1 to AppConfig.currentHost and AppConfig.port, and ServerAddressCallback handles the reply.
 */
package tutu;

import android.content.Context;

public class ServerService extends BaseRequestService {
    static ServerService instance;
    Context context5;

    private ServerService(Context context) {
        super(context, "ServerService");
        this.context5 = context;
    }

    public static ServerService getInstance(Context context) {
        if (instance == null) {
            instance = new ServerService(context);
        }

        return instance;
    }

    public void getServerAddress(TcpCallback cb) {

        int cmdId = 1;
        byte[] requestPackage = buildHeartbeat(cmdId);
        sendRequest(new ServerAddressCallback(this, cb),
                requestPackage, cmdId, AppConfig.currentHost, AppConfig.port);
    }
}
