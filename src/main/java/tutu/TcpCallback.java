/*
 * Result hook for socket requests. The type of the result object depends on the request, so each
 * implementation casts it.
 */
package tutu;

public interface TcpCallback {
    void onSuccess(Object result, int source, String msgId);

    void onError(int errorCode, String errorMsg);
}
