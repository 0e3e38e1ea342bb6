/*
 * Reports a failed request to its listener on an HTTP pool thread, taking the status code, headers
 * and body from the error's network response when one exists.
 */
package com.lanvelor.ioc.http;

import android.util.Log;

import com.android.volley.VolleyError;

import tutu.Logger;

class DeliverErrorTask implements Runnable {

    final HttpRequest request;
    final VolleyError error;

    DeliverErrorTask(final HttpRequest request, final VolleyError error) {
        this.request = request;
        this.error = error;
    }

    @Override
    public void run() {
        try {
            if (this.request.listener != null) {
                byte[] data = null;
                // When there is no network response, such as on a timeout, the request keeps its
                // earlier statusCode and headers, and data stays null.
                if (this.error.networkResponse != null) {
                    this.request.statusCode = this.error.networkResponse.statusCode;
                    this.request.responseHeaders = this.error.networkResponse.headers;
                    data = this.error.networkResponse.data;
                }
                this.request.listener.onFailure(this.request.statusCode, this.request.responseHeaders, data, this.error);
            }
        } catch (Throwable e) {
            Logger.error(this, Log.getStackTraceString(e));
        }
    }
}
