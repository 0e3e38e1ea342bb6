/*
 * Turns the room lookup reply into a TcpResult holding the chat server's host and ports, and hands
 * it to the wrapped callback. Non-200 codes and malformed replies go to the callback's onError
 * with the reply's own extra text.
 */
package tutu;

import com.lanvelor.platform.hgtv.tcp.result.TcpResult;

/**
 * Decodes the user server's room lookup reply (CMD_USER_INFO_RESULT): result code at byte 10,
 * then the room's chat server host (2-byte-length string), a short port count and the ports.
 */
class RoomAddressHandler implements TcpCallback {
    final AccountService owner;
    final TcpCallback callback;

    RoomAddressHandler(AccountService owner, TcpCallback callback) {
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
        TcpResult room = new TcpResult();
        try {
            int offset = BaseRequestService.headerOffset;
            room.host = owner.readString(param, offset);
            // Skips the length field and the host bytes: a 5-byte host at offset h puts the port
            // count at h+7 and the ports at h+9, h+11 and so on.
            offset += 2 + BaseRequestService.readShort(param, offset);
            room.ports = new short[BaseRequestService.readShort(param, offset)];
            for (int i = 0; i < room.ports.length; i++) {
                // The cast keeps the low 16 bits of each value that readShort returns.
                room.ports[i] = (short) BaseRequestService.readShort(param, offset + 2 + 2 * i);
            }
        } catch (IndexOutOfBoundsException e) {
            // A reply cut short anywhere in the host, the count or the ports becomes error -1, and
            // no partial result is handed on.
            callback.onError(-1, extra);
            return;
        }
        callback.onSuccess(room, 0, "");
    }

    @Override
    public void onError(int code, String msg) {
        callback.onError(code, msg);
    }
}
