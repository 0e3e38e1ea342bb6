/*
 * A mutable argument holder for one HttpClient request, and callers fill the url-parameter and
 * header maps that the getters return directly. The url parameters sit in a LinkedHashMap, so they
 * iterate in the order they were added. Only the two maps are created up front: params, body,
 * contentType, cacheKey and cacheType stay null, ttl and softTtl stay 0, and timeout and priority
 * start at Volley's default timeout and NORMAL.
 */
package com.lanvelor.ioc.http;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Arguments of one HttpClient request: URL parameters, headers, form parameters or a raw body,
 * and the cache policy. By default nothing is cached.
 */
public class RequestParams {

    public enum CacheType {
        CACHE_ONLY, CACHE_THEN_NET, NET_ONLY
    }

    private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
    private final Map<String, String> headers = new HashMap<String, String>();
    private Map<String, String> params;
    private byte[] body;
    private String contentType;
    private String cacheKey;
    private CacheType cacheType;
    private int timeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
    private Request.Priority priority = Request.Priority.NORMAL;
    private long ttl, softTtl;

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public byte[] getBody() {
        return body;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public CacheType getCacheType() {
        return cacheType;
    }

    public int getTimeout() {
        return timeout;
    }

    public Request.Priority getPriority() {
        return priority;
    }

    public long getTtl() {
        return ttl;
    }

    public long getSoftTtl() {
        return softTtl;
    }
}
