/*
 * Adapts LiveEventListener events to calls on the ChatService singleton. Each event passes its
 * arguments unchanged and attaches its own callback class, which reports the outcome through
 * toasts or EventBus. The owner's context is used both to fetch the singleton and, by the
 * callbacks, for resources and toasts.
 */
package tutu;

import android.content.Context;

public class ChatRequestService implements LiveEventListener {
    Context context;

    public ChatRequestService(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        // ChatAliveCallback posts MarkerMsgAo on failure when a network is available.
        ChatService.getInstance(context).getServerStatus(new ChatAliveCallback(this));
    }

    @Override
    public void onStop() {
        // Stops the shared ChatService; later events still call getInstance with the same context.
        ChatService.getInstance(context).stop();
    }

    @Override
    public void onMessage(int count, int cid, int startNum, String content) {
        // NoOpCallback discards the outcome of entering the room.
        ChatService.getInstance(context).enterRoom(count, cid, startNum, content, new NoOpCallback(this));
    }

    @Override
    public void onDetail(int uid, String pid, String cid, String content) {
        // SendChatCallback shows a toast only on failure.
        ChatService.getInstance(context).sendChat(uid, pid, cid, content, new SendChatCallback(this));
    }

    @Override
    public void onSize(int uid, int ext, int pid, int cid) {
        // SendPresentCallback shows a toast only on failure.
        ChatService.getInstance(context).sendPresent(uid, ext, pid, cid, new SendPresentCallback(this));
    }

    @Override
    public void onStatus(int uid, int freeZero, int starType) {
        // GetHahadouCallback shows a toast for both outcomes.
        ChatService.getInstance(context).getBeans(uid, freeZero, starType, new GetHahadouCallback(this));
    }

    @Override
    public void onEvent(int actionOperate, String name, int time, String temp, int operatorID) {
        // MuteCallback shows a toast for both outcomes.
        ChatService.getInstance(context).updateChatInfo(actionOperate, name, time, temp, operatorID, new MuteCallback(this));
    }
}
