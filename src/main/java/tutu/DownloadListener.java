package tutu;

public interface DownloadListener {
    /**
     * Failure comes by two routes: a thrown exception or a coded error; onSuccess gets the
     * uploaded file's URL.
     */
    void onProgress(long current, long total);

    void onException(Exception e);

    void onError(int code, String message);

    void onSuccess(String url);
}
