/*
 * Static settings for the network layer: the host chosen by debugMode, the request timeout, the
 * port, and command ids. Each command id is formed by ORing clientType or serverType into an
 * opcode whose low byte is zero.
 */
package tutu;

public class AppConfig {

    public static final String HOST_TEST = "staging.example";

    public static final String HOST_RELEASE = "production.example";

    public static boolean debugMode = false;

    /**
     * Evaluated once when the class initializes, so setting debugMode later does not change
     * currentHost.
     */
    public static String currentHost = debugMode ? HOST_TEST : HOST_RELEASE;

    public static long requestTimeout = debugMode ? 20 * 1000 : 20 * 1000;

    public static int port = 9001;

    /** Interval of the live room's chat keep-alive ticks (PlayerCountdownTimer), in ms. */
    public static final long COUNT_DOWN_INTERVAL = 60 * 1000;

    /**
     * Not final, so the CMD fields built from it are computed when the class loads and keep that
     * value even if clientType changes later.
     */
    public static int clientType = 4;

    public static int serverType = 2;

    /**
     * With clientType 4, 0x1300 | 4 gives 0x1304, and every CMD_CLIENT id ends in that same low
     * nibble.
     */
    public static final int CMD_CLIENT_1300 = clientType | 0x1300;
    public static final int CMD_CLIENT_4600 = clientType | 0x4600;
    public static final int CMD_CLIENT_4700 = clientType | 0x4700;
    public static final int CMD_CLIENT_0C00 = clientType | 0x0c00;
    public static final int CMD_CLIENT_2300 = clientType | 0x2300;
    public static final int CMD_CLIENT_2400 = clientType | 0x2400;
    public static final int CMD_CLIENT_3B00 = clientType | 0x3b00;
    public static final int CMD_CLIENT_0500 = clientType | 0x0500;
    public static final int CMD_CLIENT_0200 = clientType | 0x0200;
    public static final int CMD_CLIENT_CE00 = clientType | 0xce00;

    /**
     * With serverType 2, 0x2000 | 2 gives 0x2002.
     */
    public static final int CMD_SERVER_2000 = serverType | 0x2000;
    public static final int CMD_SERVER_2F00 = serverType | 0x2f00;
    public static final int CMD_SERVER_2300 = serverType | 0x2300;
    public static final int CMD_SERVER_2900 = serverType | 0x2900;
    public static final int CMD_SERVER_3000 = serverType | 0x3000;
    public static final int CMD_SERVER_3A00 = serverType | 0x3a00;
    public static final int CMD_SERVER_3C00 = serverType | 0x3c00;
    public static final int CMD_SERVER_3800 = serverType | 0x3800;
    public static final int CMD_SERVER_4800 = serverType | 0x4800;
    public static final int CMD_SERVER_4D00 = serverType | 0x4d00;
    public static final int CMD_SERVER_4100 = serverType | 0x4100;
    public static final int CMD_SERVER_4A00 = serverType | 0x4a00;

    /**
     * The user server's commands. A request and its reply take consecutive ids, as 0x4600/0x4700
     * do; the key request and the heartbeat are answered under their own id.
     */
    public static final int CMD_DEVICE_LOGIN = CMD_CLIENT_0200;
    public static final int CMD_USER_RECORD = CMD_CLIENT_1300;
    public static final int CMD_ACCOUNT_LOGIN = CMD_CLIENT_2300;
    public static final int CMD_LOGIN_RESULT = CMD_CLIENT_2400;
    public static final int CMD_TOKEN_LOGIN = CMD_CLIENT_3B00;
    public static final int CMD_USER_INFO = CMD_CLIENT_CE00;
    /**
     * 0xcf00 | 4 is 0xcf04, one step above CMD_USER_INFO's 0xce04.
     */
    public static final int CMD_USER_INFO_RESULT = clientType | 0xcf00;


    public static final int CLIENT_VERSION = 1;



}
