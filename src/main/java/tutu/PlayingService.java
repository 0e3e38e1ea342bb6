/*
 * Requests a video's play path: the request is the CMD_CLIENT_4600 header plus the video id, sent
 * to the first port of the user-info host, and VideoPathCallback turns the reply into a path
 * string.
 */
package tutu;

import android.content.Context;

import com.lanvelor.platform.hgtv.activity.HGApplicaiton;

public class PlayingService extends BaseRequestService {
    static PlayingService instance;
    Context context4;

    private PlayingService(Context context) {
        super(context, "PlayingService");
        this.context4 = context;
    }

    public static PlayingService getInstance(Context context) {
        if (instance == null) {
            instance = new PlayingService(context);
        }

        return instance;
    }

    public void getVideoPath(int vid, TcpCallback cb) {

        int cmdId = AppConfig.CMD_CLIENT_4600;
        byte[] request = buildHeartbeat(cmdId);
        request = concatBytes(request, intToBytes(vid));
        // sendRequest receives CMD_CLIENT_4700 as its command id, not the request's own command.
        sendRequest(new VideoPathCallback(this, cb), request, AppConfig.CMD_CLIENT_4700,
                HGApplicaiton.getUserInfo().host,
                HGApplicaiton.getUserInfo().ports[0]);
    }

}
