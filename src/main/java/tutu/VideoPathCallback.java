/*
 * Turns a play-path reply into a string for the caller: 200 passes the string read at headerOffset
 * as the entity, while 420 and every other code become onError, each with its own message.
 */
package tutu;

class VideoPathCallback implements TcpCallback {
    final PlayingService playingService;
    final TcpCallback callback;

    VideoPathCallback(PlayingService playingService,
                      TcpCallback cb) {
        this.playingService = playingService;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object entity, int uid, String msg) {

        byte[] array = (byte[]) entity;

        int resCode = BaseRequestService.readShort(array, 10);

        if (resCode == 200) {

            // The path is read with the service's readString from the start of the body.
            String path = this.playingService.readString(array, BaseRequestService.headerOffset);
            Logger.debug("requestVideoPath", path + "xxxxxxx");
            callback.onSuccess(path, resCode, "获取播放地址成功");
        } else if (resCode == 420) {

            this.callback.onError(resCode, "视频直播已结束");
        } else {
            this.callback.onError(resCode, "获取播放地址失败");
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

        // Transport errors keep their code and message.
        this.callback.onError(errorCode, msg);
    }
}
