/*
 * Wraps the caller's callback for mute and unmute requests: a 200 result code at offset 10 becomes
 * onSuccess with an empty entity and message, while other codes and transport errors become
 * onError with an empty message.
 */
package tutu;

class SpeakStatusCallback implements TcpCallback {
    final ChatService chatService;
    final TcpCallback callback;

    SpeakStatusCallback(ChatService chatService,
                        TcpCallback cb) {

        this.chatService = chatService;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object entity, int uid, String msg) {

        byte[] array = (byte[]) entity;

        int resCode = BaseRequestService.readShort(array, 10);


        if (resCode == 200) {

            this.callback.onSuccess("", resCode, "");
        } else {
            this.callback.onError(resCode, "");
        }
    }

    @Override
    public void onError(int errorCode, String msg) {

        this.callback.onError(errorCode, "");
    }
}
