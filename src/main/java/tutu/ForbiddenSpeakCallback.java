/*
 * Reduces a reply to its result code: 200 goes to the wrapped callback's onSuccess with an empty
 * entity and message, and anything else goes to onError with that code.
 */
package tutu;

class ForbiddenSpeakCallback implements TcpCallback {
    final ChatService chatService;
    final TcpCallback callback;

    ForbiddenSpeakCallback(ChatService chatService,
                           TcpCallback cb) {

        this.chatService = chatService;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object entity, int uid, String msg) {

        byte[] array = (byte[]) entity;

        int resCode = BaseRequestService.readShort(array, 10);

        Logger.info("ChatService", "ForbiddenSpeak rescode:" + resCode);

        if (resCode == 200) {

            this.callback.onSuccess("", resCode, "");
        } else {
            this.callback.onError(resCode, "");
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

        // The transport's message is dropped; only the code reaches the caller.
        this.callback.onError(errorCode, "");
    }
}
