/*
 * Handles the enter-room reply. It checks the result code at offset 10, then reads eight
 * consecutive ints from headerOffset, stores level, rank and balance in LiveRoomState, tells the
 * caller and posts a BoolIntMsg with the audience count. A non-200 code or a parse failure is
 * reported as an error; a non-200 code and a transport failure also post BoolIntMsg(false, 0).
 */
package tutu;

import com.lanvelor.platform.hgtv.message.BoolIntMsg;

import org.greenrobot.eventbus.EventBus;

class EnterRoomCallback implements TcpCallback {

    final ChatService chatService;
    final TcpCallback callback;

    EnterRoomCallback(ChatService chatService,
                      TcpCallback cb) {
        this.chatService = chatService;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object entity, int code, String msg) {
        Logger.info("ChatService", "enterroom success");

        byte[] tmp_array = (byte[]) entity;

        int pos = 10;
        int rescode = BaseRequestService.readShort(tmp_array, pos);
        Logger.info("ChatService", "requestEnterRoom--rescode:" + rescode);
        if (rescode == 200) {
            try {
                // Body fields are 4-byte ints laid out back to back, so each read advances pos by
                // 4: audience, support, comment, balance, beans, grade, happy point, variety
                // count.
                pos = BaseRequestService.headerOffset;
                int audienceNum = BaseRequestService.readInt(tmp_array, pos);
                pos += 4;
                int supportNum = BaseRequestService.readInt(tmp_array, pos);
                pos += 4;
                int commentNum = BaseRequestService.readInt(tmp_array, pos);
                pos += 4;
                int balance = BaseRequestService.readInt(tmp_array, pos);
                pos += 4;
                int beans = BaseRequestService.readInt(tmp_array, pos);
                pos += 4;
                int grade = BaseRequestService.readInt(tmp_array, pos);
                pos += 4;
                int happy_point = BaseRequestService.readInt(tmp_array, pos);
                pos += 4;
                int varietyCount = BaseRequestService.readInt(tmp_array, pos);

                // 构建进房结果对象
                com.lanvelor.platform.hgtv.tcp.result.EnterRoomResult intF = new com.lanvelor.platform.hgtv.tcp.result.EnterRoomResult();
                intF.audienceNum = audienceNum;
                intF.supportNum = supportNum;
                intF.commentNum = commentNum;
                // The balance field fills totalTime and grade fills beansState; varietyCount is
                // only logged.
                intF.totalTime = balance;
                intF.beansState = grade;
                intF.happyPoint = happy_point;
                intF.beansNum = beans;

                Logger.debug("ChatService", "audienceNum:" + audienceNum);
                Logger.debug("ChatService", "supportNum:" + supportNum);
                Logger.debug("ChatService", "commentNum:" + commentNum);
                Logger.debug("ChatService", "beansNum:" + beans);
                Logger.debug("ChatService", "totalTime:" + balance);
                Logger.debug("ChatService", "beansState:" + grade);
                Logger.debug("ChatService", "happyPoint:" + happy_point);
                Logger.debug("ChatService", "vectorCount:" + varietyCount);


                // balance is treated as seconds for the bucket; for example, 1800 gives 30 minutes
                // and rank 30.
                int rank = chatService.getTimeBucket(balance);
                LiveRoomState.getInstance().setUserLevel(grade);
                LiveRoomState.getInstance().setRank(rank);
                LiveRoomState.getInstance().setBalance(balance);
                // The caller is notified before the event is posted, with a null entity; of the
                // parsed EnterRoomResult, only the audience count reaches the event.
                callback.onSuccess(null, rescode, "enterroom sucess");
                EventBus.getDefault().post(new BoolIntMsg(true, intF.audienceNum));
            } catch (Exception e) {
                callback.onError(-1, "parse error");
            }
        } else {
            callback.onError(rescode, "enterroom fail");
            EventBus.getDefault().post(new BoolIntMsg(false, 0));
        }
    }

    @Override
    public void onError(int uid, String msg) {
        EventBus.getDefault().post((Object) new BoolIntMsg(false, 0));
    }
}
