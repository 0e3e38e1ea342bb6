/*
 * Static, stateless helpers for strings, request URLs, sizes and app info. toQueryString is the
 * path from a RequestParams map to the query string of an API call.
 */
package com.lanvelor.platform.hgtv.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class AppUtils2 {

    /**
     * The first maxLength characters of text; shorter text and null come back unchanged.
     */
    public static String truncate(int maxLength, String text) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        // truncate(3, "abcdef") gives "abc".
        return text.substring(0, maxLength);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * "k1=v1&k2=v2" in the order the parameters were put, names and values URL-encoded (UTF-8);
     * a null value is sent empty.
     */
    public static String toQueryString(RequestParams params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The '&' goes before every pair but the first, so no separator leads or trails; an
            // empty map gives an empty string.
            if (query.length() > 0) {
                query.append('&');
            }
            // URLEncoder turns a space into '+', so {"q": "a b", "p": null} gives "q=a+b&p=".
            query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return query.toString();
    }

    private static String encode(String text) {
        try {
            return text == null ? "" : URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * dp to pixels for the screen density, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the truncating cast rounds positive results to the nearest pixel: 3 dp
        // at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isPhoneNumber(String text) {
        // matches needs the whole string: eleven digits, a leading 1 and a second digit from 3 to
        // 8.
        return text != null && text.matches("[1][3-8]\\d{9}");
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
