package standin;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * STAND-IN for the app's TCP load balancer (stubs/, not the app's code), on the port the app
 * names (tutu.AppConfig.port): command 1 is answered with the user server's host and ports; any
 * other command gets code 400.
 */
final class LoadBalancerStandIn extends FrameServer {

    static final int CMD_SERVER_ADDRESS = 1;

    private final String userHost;
    private final int[] userPorts;

    LoadBalancerStandIn(int port, String userHost, int... userPorts) throws IOException {
        super("stand-in-lb", port);
        this.userHost = userHost;
        this.userPorts = userPorts;
    }

    @Override
    Reply handle(Session session, int cmd, DataInputStream body) throws IOException {
        if (cmd != CMD_SERVER_ADDRESS) {
            return new Reply(cmd, 400);
        }
        Reply reply = new Reply(cmd, 200).putString(userHost).putShort(userPorts.length);
        for (int p : userPorts) {
            reply.putShort(p);
        }
        return reply;
    }
}
