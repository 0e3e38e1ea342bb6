/*
 * Session lifecycle contract: start, connect and stop, plus a lookup that returns a ServerAddress
 * for a Context.
 */
package tutu;

import android.content.Context;

import com.lanvelor.platform.hgtv.tcp.result.ServerAddress;

public interface SessionManager {

    ServerAddress getUserSession(Context context);

    void start(Context context);

    void connect(Context context);

    void stop();
}
