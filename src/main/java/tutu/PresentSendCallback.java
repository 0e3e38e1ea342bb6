/*
 * Wraps a caller's TcpCallback for a present-sending request. A reply frame is judged only by its
 * result code and turned into success or error for the caller, while transport errors pass
 * straight through.
 */
package tutu;

class PresentSendCallback implements TcpCallback {

    final ChatService chatService;
    final TcpCallback callback;

    PresentSendCallback(ChatService chatService,
                         TcpCallback cb) {
        this.chatService = chatService;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object entity, int code, String msg) {
        Logger.info("ChatService", "sendPresent Success");
        // 10 is the header offset of the result code, which is read unsigned.
        int pos = 10;
        // The result code alone decides success. The payload is parsed by RequestHandler's 3000
        // branch.
        int rescode = BaseRequestService.readShort((byte[]) entity, pos);
        Logger.info("ChatService", "sendPresent rescode:" + rescode);
        if (rescode == 200) {
            // Success hands the caller an empty string as the entity, so no payload reaches it.
            this.callback.onSuccess("", rescode, "");
        } else {
            // Any code other than 200 reaches the caller as an error carrying that code and an
            // empty message.
            this.callback.onError(rescode, "");
        }

    }

    /**
     * Logs and passes transport failures on to the caller's callback.
     */
    @Override
    public void onError(int errorCode, String msg) {
        Logger.info("ChatService", "fail code:" + errorCode + "msg:" + msg);
        this.callback.onError(errorCode, msg);
    }
}
