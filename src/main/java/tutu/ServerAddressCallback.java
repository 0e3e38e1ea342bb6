/*
 * Turns the load balancer's reply into a ServerAddress and hands it to the wrapped callback.
 * Unlike the room and key decoders, it replaces the reply's extra text with its own messages, so
 * each error names either the non-200 code or a malformed body.
 */
package tutu;

import com.lanvelor.platform.hgtv.tcp.result.ServerAddress;

/**
 * Decodes the load balancer's reply to command 1: result code at byte 10, then the user server's
 * host (2-byte-length string), a short port count and the ports as shorts.
 */
class ServerAddressCallback implements TcpCallback {
    final ServerService owner;
    final TcpCallback callback;

    ServerAddressCallback(ServerService owner, TcpCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result, int raw, String extra) {
        byte[] param = (byte[]) result;
        int state = BaseRequestService.readShort(param, 10);
        if (state != 200) {
            callback.onError(state, "load balancer answered " + state);
            return;
        }
        ServerAddress address = new ServerAddress();
        try {
            int offset = BaseRequestService.headerOffset;
            address.host = owner.readString(param, offset);
            // Moves past the length field and the host: a 3-byte host at h leaves the count at h+5
            // and the first port at h+7.
            offset += 2 + BaseRequestService.readShort(param, offset);
            address.ports = new short[BaseRequestService.readShort(param, offset)];
            for (int i = 0; i < address.ports.length; i++) {
                address.ports[i] = (short) BaseRequestService.readShort(param, offset + 2 + 2 * i);
            }
        } catch (IndexOutOfBoundsException e) {
            // Any read past the end, whether in the host, the count or the ports, becomes code -1.
            callback.onError(-1, "malformed server address");
            return;
        }
        callback.onSuccess(address, 0, "");
    }

    @Override
    public void onError(int code, String msg) {
        callback.onError(code, msg);
    }
}
