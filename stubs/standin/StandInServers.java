package standin;

import java.io.IOException;
import java.net.BindException;
import java.security.GeneralSecurityException;

import tutu.AppConfig;

/**
 * STAND-IN servers for the app's TCP session (stubs/, not the app's code): the load balancer on
 * the app's tutu.AppConfig.port (9001), the user server on USER_SERVER_PORT and the live rooms' chat
 * server on CHAT_SERVER_PORT, all reached under
 * the app's load-balancer host name (tutu.AppConfig.currentHost), which stubs/hosts
 * (-Djdk.net.hosts.file) points at this machine; accounts are UserStore's (stubs/data/users.json).
 * start() is for tests and the start command; main() runs them on their own.
 */
public final class StandInServers {

    public static final int USER_SERVER_PORT = 9011;
    /** The live rooms' chat server that the room lookup names. */
    public static final int CHAT_SERVER_PORT = 9021;

    private static boolean started;
    private static ChatServerStandIn chat;

    private StandInServers() {
    }

    /** Starts both servers once; ports already taken (by a start in another class loader) are left as they are. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        try {
            new LoadBalancerStandIn(AppConfig.port, AppConfig.currentHost, USER_SERVER_PORT);
            new UserServerStandIn(USER_SERVER_PORT, AppConfig.currentHost, CHAT_SERVER_PORT);
            chat = new ChatServerStandIn(CHAT_SERVER_PORT);
        } catch (BindException e) {
            // already running in this JVM (another class loader) or in another process
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("stand-in servers failed to start", e);
        }
    }

    /** Forgets what happened in the live rooms (ranks, mutes, watch time); for tests. */
    public static synchronized void resetRooms() {
        if (chat != null) {
            chat.reset();
        }
    }

    /** Lets the minutes pass on the chat server's clock (watch time, mutes); resetRooms() sets it back; for tests. */
    public static synchronized void passMinutes(int minutes) {
        chat.passMinutes(minutes);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in TCP servers: load balancer " + AppConfig.currentHost + ":" + AppConfig.port
                + ", user server port " + USER_SERVER_PORT);
        Thread.currentThread().join();
    }
}
