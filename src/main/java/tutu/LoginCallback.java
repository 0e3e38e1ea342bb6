/*
 * Parses a login reply buffer into a LoginTcpResult for the caller's callback. A status short at
 * byte 10 decides between parsing and error. Every field read is bounds-checked first, and any
 * truncation reports code -1 with the reply's extra text.
 */
package tutu;

import com.lanvelor.platform.hgtv.tcp.result.LoginTcpResult;

class LoginCallback implements TcpCallback {
    final AccountService owner;
    final TcpCallback callback;

    LoginCallback(AccountService owner, TcpCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result, int raw, String extra) {
        byte[] param = (byte[])result;
        // A reply too short to hold the status bytes reports -1.
        if (!fits(param, 10, 2)) {
            callback.onError(-1, extra);
            return;
        }
        int state = BaseRequestService.readShort(param, 10);
        // Only status 200 is parsed; any other status goes to the caller as the error code.
        if(state == 200) {
            // The body at headerOffset is int res, int uid, then token, nickname and picture, each
            // behind a two-byte length. Each check covers one field plus the next length prefix.
            if (!fits(param, BaseRequestService.headerOffset, 8 + 2)) {
                callback.onError(-1, extra);
                return;
            }
            int res = BaseRequestService.readInt(param, BaseRequestService.headerOffset);
            int uid = BaseRequestService.readInt(param, BaseRequestService.headerOffset + 4);
            int aLen = BaseRequestService.readShort(param, BaseRequestService.headerOffset + 8);
            if (!fits(param, BaseRequestService.headerOffset + 8 + 2, aLen + 2)) {
                callback.onError(-1, extra);
                return;
            }
            String token = owner.readString(param, BaseRequestService.headerOffset + 8);
            int dLen = BaseRequestService.readShort(param, BaseRequestService.headerOffset + 8 + 2 + aLen);
            if (!fits(param, BaseRequestService.headerOffset + 8 + 2 + aLen + 2, dLen + 2)) {
                callback.onError(-1, extra);
                return;
            }
            String nickName = owner.readString(param, BaseRequestService.headerOffset + 8 + 2 + aLen);
            // With a 4-byte token and a 6-byte nickname, the picture prefix sits at headerOffset
            // + 22.
            int picOffset = aLen + (BaseRequestService.headerOffset + 8 + 2) + 2 + dLen;
            int pLen = BaseRequestService.readShort(param, picOffset);
            // The picture is the last field, so only its own bytes are required.
            if (!fits(param, picOffset + 2, pLen)) {
                callback.onError(-1, extra);
                return;
            }
            String picHeader = owner.readString(param, picOffset);

            LoginTcpResult loginResult = new LoginTcpResult();
            loginResult.res = res;
            loginResult.uid = uid;
            loginResult.token = token;
            loginResult.nickname = nickName;
            loginResult.picHeader = picHeader;

            // Success always carries raw 0 and an empty extra string.
            callback.onSuccess(loginResult, 0, "");
        }
        else {
            Logger.debug("AccountService", "login 失败");
            callback.onError(state, extra);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Transport errors pass through to the caller unchanged.
        callback.onError(code, msg);
    }

    private static boolean fits(byte[] data, int offset, int length) {
        // Compares in long so offset + length cannot wrap around; null data fails.
        return data != null && offset >= 0 && length >= 0 && (long) offset + length <= data.length;
    }
}
