/*
 * Turns the raw reply to the first login step into the key bytes, or an error code, for the
 * wrapped callback; owner is kept but never read here.
 */
package tutu;

import java.util.Arrays;

/**
 * Decodes step one of the account login (CMD_USER_RECORD): result code at byte 10, then the
 * server's RSA public key as a 2-byte-length string (base64). The callback gets the key bytes.
 */
class PublicKeyHandler implements TcpCallback {
    final AccountService owner;
    final TcpCallback callback;

    PublicKeyHandler(AccountService owner, TcpCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result, int raw, String extra) {
        byte[] param = (byte[]) result;
        int state = BaseRequestService.readShort(param, 10);
        if (state != 200) {
            callback.onError(state, extra);
            return;
        }
        int offset = BaseRequestService.headerOffset;
        int length = BaseRequestService.readShort(param, offset);
        // A bounds check comes before the copy: with a length of 4, the key must end by
        // headerOffset+6, or the reply is reported as error -1.
        if (offset + 2 + length > param.length) {
            callback.onError(-1, extra);
            return;
        }
        // The copy skips the two length bytes, and raw and extra are not passed on.
        callback.onSuccess(Arrays.copyOfRange(param, offset + 2, offset + 2 + length), 0, "");
    }

    @Override
    public void onError(int code, String msg) {
        callback.onError(code, msg);
    }
}
