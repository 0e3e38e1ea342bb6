/*
 * Sends an HTTP PUT whose content type, form parameters and raw body are copied from the request
 * arguments once, at construction, then handed to Volley through the overridden hooks.
 */
package com.lanvelor.ioc.http;

import com.android.volley.AuthFailureError;

import java.util.Map;

public class PutRequest extends HttpRequest {

    private String contentType;
    private Map<String, String> params;
    private byte[] body;

    public PutRequest(final String url, final RequestParams args, final HttpClient.ResponseListener responseHandler) {
        super(Method.PUT, url, args, responseHandler);
        this.contentType = args.getContentType();
        this.params = args.getParams();
        this.body = args.getBody();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A raw body from the arguments wins; only when it is null does the superclass supply one.
        return body == null ? super.getBody() : this.body;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public String getBodyContentType() {
        // A null content type falls back to the superclass default.
        return contentType == null ? super.getBodyContentType() : contentType;
    }
}
