/*
 * The result code and message are fixed at construction. The authorization code and refresh token
 * start as null and are filled by whichever parse method the caller uses. Each parse replaces both
 * values, with null when the source lacks them.
 */
package tutu;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Outcome of a 4399 login or register page: a result code and message, plus the authorization
 * code and refresh token the page handed back.
 */
public class LoginResult {
    private final int resultCode;
    private final String resultMsg;
    private String authCode;
    private String refreshToken;

    public LoginResult(int resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    /**
     * Reads "code" and "refresh_token" from the query of the page URL. True when a code is there.
     */
    public boolean parseUrl(String url) {
        Uri uri = Uri.parse(url);
        // getQueryParameter returns the decoded value, or null when the key is absent.
        authCode = uri.getQueryParameter("code");
        refreshToken = uri.getQueryParameter("refresh_token");
        return !TextUtils.isEmpty(authCode);
    }

    /**
     * Reads the same two values from the Game Box reply. True when a code is there.
     */
    public boolean parseIntent(Intent data) {
        if (data == null) {
            return false;
        }
        authCode = data.getStringExtra("code");
        refreshToken = data.getStringExtra("refresh_token");
        // A missing or empty code gives false, and the refresh token may still be null.
        return !TextUtils.isEmpty(authCode);
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String toString() {
        // Leaves the authorization code and refresh token out of the text.
        return "LoginResult{code=" + resultCode + ", msg=" + resultMsg + "}";
    }
}
