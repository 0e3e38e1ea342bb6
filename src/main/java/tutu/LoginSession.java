/*
 * A lazily created process-wide singleton. The remote config exists from the start, and the result
 * listener can only be set from this package. UserHistory is created the first time it is asked
 * for after SdkManager has a context, and is then reused.
 */
package tutu;

/**
 * State of the current 4399 login: who gets the result, the remote config and the names of
 * earlier accounts.
 */
public class LoginSession {

    private static LoginSession instance;

    private SdkManager.ResultListener resultListener;
    private final RemoteConfig remoteConfig = new RemoteConfig();
    private UserHistory userHistory;

    public static synchronized LoginSession getInstance() {
        if (instance == null) {
            instance = new LoginSession();
        }
        return instance;
    }

    public SdkManager.ResultListener getResultListener() {
        return resultListener;
    }

    void setResultListener(SdkManager.ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    /**
     * Null until the SDK has a context, i.e. before the first login call.
     */
    public UserHistory getUserHistory() {
        // Until SdkManager has a context, every call returns null. After that, one UserHistory is
        // built from that context and kept.
        if (userHistory == null && SdkManager.getInstance().getContext() != null) {
            userHistory = new UserHistory(SdkManager.getInstance().getContext());
        }
        return userHistory;
    }
}
