/*
 * Wraps the caller's callback for a chat send: on a reply it reads the result code at byte offset
 * 10 and reports success only for 200, turning any other code into an error.
 */
package tutu;

class ChatSendCallback implements TcpCallback {

    final ChatService chatService;
    final TcpCallback callback;

    ChatSendCallback(ChatService chatService,
                     TcpCallback cb) {
        this.chatService = chatService;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object entity, int uid, String msg) {
        Logger.info("ChatService", "sendchat success");
        int pos = 10;
        int rescode = BaseRequestService.readShort((byte[]) entity, pos);
        if (rescode == 200) {
            // Success passes an empty entity and message, so callers get only the code.
            this.callback.onSuccess("", rescode, "");
        } else {
            this.callback.onError(rescode, "");
        }


    }

    @Override
    public void onError(int code, String msg) {

        this.callback.onError(code, msg);

    }
}
