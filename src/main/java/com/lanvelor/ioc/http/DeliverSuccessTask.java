/*
 * Hands a response body to the request's listener on a pool thread, after first resetting the
 * expiry times of the cache entry that HttpRequest.applyCachePolicy may have rewritten before
 * sending.
 */
package com.lanvelor.ioc.http;

import android.util.Log;

import com.android.volley.Cache;

import tutu.Logger;

class DeliverSuccessTask implements Runnable {

    final HttpRequest request;
    final byte[] data;

    DeliverSuccessTask(final HttpRequest request, final byte[] data) {
        this.request = request;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            if (HttpClient.requestQueue != null) {
                final Cache cache = HttpClient.requestQueue.getCache();
                if (cache != null && this.request.cacheKey != null && !this.request.cacheKey.isEmpty() && cache.get(this.request.cacheKey) != null) {
                    final Cache.Entry e = cache.get(this.request.cacheKey);
                    // Volley reads these as absolute millisecond times, so the fallback of 1000
                    // already lies in the past and leaves the entry soft-expired, due for refresh
                    // on its next use; ttl keeps the stored value unless the request set one.
                    if (this.request.softTtl > 0) {
                        e.softTtl = this.request.softTtl;
                    } else {
                        e.softTtl = 1000;
                    }
                    if (this.request.ttl > 0) {
                        e.ttl = this.request.ttl;
                    }
                    cache.put(this.request.cacheKey, e);
                }
            }

            if (this.request.listener != null) {
                this.request.listener.onSuccess(this.request.statusCode, this.request.responseHeaders, this.data);
            }
        } catch (Throwable e) {
            Logger.error(this, Log.getStackTraceString(e));
        }
    }
}
