package tutu;

public interface DownloadListener {
    /**
     * Failure comes by three routes: a thrown exception, a coded error, or a message only.
     */
    void onProgress(long current, long total);

    void onException(Exception e);

    void onError(int code, String message);

    void onFailed(String message);
}
