/*
 * A plain holder of four mutable int fields set by the constructor. Nothing here checks or
 * interprets their values; that is left to the code that reads the push.
 */
package tutu;

/**
 * The user's status bits in a live room, from the chat server's 0x4102 push (RequestHandler):
 * anchor rights, room-admin rights, muted, and the stream (CDN) switch.
 */
public class BitFlags {
    public int authorAuth;
    public int adminAuth;
    public int forbidden;
    public int changeCdn;

    public BitFlags(int authorAuth, int adminAuth, int forbidden, int changeCdn) {
        this.authorAuth = authorAuth;
        this.adminAuth = adminAuth;
        this.forbidden = forbidden;
        this.changeCdn = changeCdn;
    }
}
