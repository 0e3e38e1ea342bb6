/*
 * Receives stream updates as a URL with operation, code and status ints, and a separate close
 * signal.
 */
package tutu;

public interface StreamListener {
    void onStream(String rtmpUrl, int operation, int code, int status);

    void onClose();
}
