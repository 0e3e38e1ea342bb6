/*
 * A Volley request that takes its URL query, headers, cache key, timeout, priority and expiry
 * times from RequestParams and returns the raw body. parseNetworkResponse records the status and
 * headers and builds a cache entry only when a cache key is set. deliverResponse and deliverError
 * pass the result to DeliverSuccessTask or DeliverErrorTask on HttpClient's executor. Those tasks
 * read listener, statusCode, responseHeaders, cacheKey, ttl and softTtl from this object.
 */
package com.lanvelor.ioc.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 封装访问网络接口的请求
 */
public class HttpRequest extends Request<byte[]> {

    HttpClient.ResponseListener listener;
    int statusCode;
    Map<String, String> responseHeaders;
    String cacheKey;
    /**
     * Expiry times are kept here so DeliverSuccessTask can restore them on the cache entry after
     * delivery; 0 means unset.
     */
    long ttl = 0, softTtl = 0;
    private Map<String, String> requestHeaders;
    private Priority priority;

    public HttpRequest(final int method, final String url, final RequestParams params, final HttpClient.ResponseListener listener) {
        super(method, buildUrl(url, params.getUrlParams()), null);
        this.listener = listener;

        this.requestHeaders = params.getHeaders();
        this.cacheKey = params.getCacheKey();

        // Caching is on only when the cache key is non-empty; buildCacheEntry checks the same
        // flag.
        this.setShouldCache(params.getCacheKey() != null && !params.getCacheKey().isEmpty());
        // Allows one retry; with a multiplier of 1.0, Volley doubles the timeout for that retry,
        // for example 5000 ms and then 10000 ms.
        this.setRetryPolicy(new DefaultRetryPolicy(params.getTimeout(), 1, 1.0f));
        this.priority = params.getPriority();
        this.ttl = params.getTtl();
        this.softTtl = params.getSoftTtl();
    }

    /**
     * Appends the params in map order as a UTF-8 form-encoded query: "/list" with {a=1, b=x y}
     * gives "/list?a=1&b=x+y". With no params, the URL just gets a trailing "?", and an encoding
     * error returns the URL unchanged.
     */
    private static String buildUrl(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url + "?";
        }

        final StringBuilder urlBuilder = new StringBuilder(url);
        urlBuilder.append("?");
        try {
            boolean first = true;
            for (final Map.Entry<String, String> entry : params.entrySet()) {
                if (first) {
                    first = false;
                } else {
                    urlBuilder.append("&");
                }
                if (entry.getValue() != null) {
                    urlBuilder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
        } catch (Exception e) {
            return url;
        }
        return urlBuilder.toString();
    }

    void applyCachePolicy(final Cache cache, final RequestParams.CacheType type) {
        if (cache == null || this.cacheKey == null || this.cacheKey.isEmpty()) {
            return;
        }
        if (type == null) {
            return;
        }

        final Cache.Entry e = cache.get(this.cacheKey);
        if (e == null) {
            return;
        }

        // Keeps the stored expiry times when the request set none, so DeliverSuccessTask can put
        // them back afterward.
        if (0 >= this.ttl) {
            this.ttl = e.ttl;
        }
        if (0 >= this.softTtl) {
            this.softTtl = e.softTtl;
        }

        // CACHE_ONLY makes the entry never expire. CACHE_THEN_NET keeps the entry but marks it due
        // for refresh, so Volley serves it and then fetches again. NET_ONLY expires the entry, so
        // the network is always used.
        switch (type) {
            case CACHE_ONLY:
                e.ttl = Long.MAX_VALUE;
                e.softTtl = Long.MAX_VALUE;
                break;
            case CACHE_THEN_NET:
                e.softTtl = 0;
                e.ttl = Long.MAX_VALUE;
                break;
            case NET_ONLY:
                e.ttl = 0;
                e.softTtl = 0;
                break;
        }

        cache.put(this.cacheKey, e);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        this.statusCode = response.statusCode;
        this.responseHeaders = response.headers;
        return Response.success(response.data, this.buildCacheEntry(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        this.deliverSuccess(response);
    }

    protected void deliverSuccess(final byte[] data) {
        // Moves delivery off the thread Volley delivered on, so listener code runs on a
        // NetworkExecutor worker.
        HttpClient.executor.execute(new DeliverSuccessTask(this, data));
    }

    @Override
    public void deliverError(VolleyError error) {
        HttpClient.executor.execute(new DeliverErrorTask(this, error));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return this.requestHeaders;
    }

    @Override
    public String getCacheKey() {
        return this.cacheKey;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    private Cache.Entry buildCacheEntry(NetworkResponse response) {
        if (!shouldCache()) {
            return null;
        }

        return HttpHeaderParser.parseCacheHeaders(response);
    }

}
