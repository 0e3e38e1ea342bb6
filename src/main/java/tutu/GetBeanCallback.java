/*
 * Parses the bean-data reply. After a 200 result code at offset 10, it reads five 4-byte ints from
 * headerOffset, posts totalTime as an IntValueMsg and passes getBeansNum to the caller. Other
 * codes become an error carrying the code.
 */
package tutu;

import com.lanvelor.platform.hgtv.message.IntValueMsg;

import org.greenrobot.eventbus.EventBus;

class GetBeanCallback implements TcpCallback {

    final ChatService chatService;
    final TcpCallback callback;

    GetBeanCallback(ChatService chatService,
                    TcpCallback cb) {
        this.chatService = chatService;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object entity, int uid, String msg) {
        byte[] tmp_array = (byte[]) entity;
        int pos = 10;
        int rescode = BaseRequestService.readShort(tmp_array, pos);
        Logger.info("ChatService", "getBeanrescode:" + rescode);
        if (rescode == 200) {
            // Body order is uid, remaining beans, total time, bean state, beans gained; only total
            // time and beans gained leave this method, and the rest are only logged.
            pos = BaseRequestService.headerOffset;
            int uid2 = BaseRequestService.readInt(tmp_array, pos);
            pos += 4;
            int beansRestNum = BaseRequestService.readInt(tmp_array, pos);
            pos += 4;
            int totalTime = BaseRequestService.readInt(tmp_array, pos);
            pos += 4;
            int beansState = BaseRequestService.readInt(tmp_array, pos);
            pos += 4;
            int getBeansNum = BaseRequestService.readInt(tmp_array, pos);
            Logger.debug("ChatService", "uid:" + uid2);
            Logger.debug("ChatService", "beanRestNum:" + beansRestNum);
            Logger.debug("ChatService", "totaltime:" + totalTime);
            Logger.debug("ChatService", "beanState:" + beansState);
            Logger.debug("ChatService", "getBeanNum:" + getBeansNum);

            EventBus.getDefault().post(new IntValueMsg(totalTime));
            // The gained count travels as a decimal string in the message argument, e.g. 12
            // becomes "12", so callers have to parse it back.
            this.callback.onSuccess("", rescode, String.valueOf(getBeansNum));
        } else {
            this.callback.onError(rescode, "");
        }

    }

    /**
     * Transport errors are passed on to the caller's callback.
     */
    @Override
    public void onError(int errorCode, String msg) {
        this.callback.onError(errorCode, msg);
    }
}
