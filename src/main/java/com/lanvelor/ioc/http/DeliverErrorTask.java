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
                if (this.error.networkResponse != null) {
                    this.request.statusCode = this.error.networkResponse.statusCode;
                    this.request.responseHeaders = this.error.networkResponse.headers;
                }
                this.request.listener.onFailure(this.request.statusCode, this.request.responseHeaders, this.error.networkResponse != null ? this.error.networkResponse.data : null, this.error);
            }
        } catch (Throwable e) {
            Logger.error(this, Log.getStackTraceString(e));
        }
    }
}
