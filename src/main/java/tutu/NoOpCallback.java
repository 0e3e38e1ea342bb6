/*
 * Ignores both success and error, so requests given this callback report nothing back.
 */
package tutu;

class NoOpCallback implements TcpCallback {
    final ChatRequestService owner;

    NoOpCallback(ChatRequestService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result, int raw, String extra) {
    }

    @Override
    public void onError(int i, String s) {
    }
}
