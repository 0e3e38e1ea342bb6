/*
 * A POST request that takes its content type, form params and raw body from RequestParams. A
 * non-null body is sent as is; otherwise Volley encodes the params. A null content type falls back
 * to Volley's default.
 */
package com.lanvelor.ioc.http;

import com.android.volley.AuthFailureError;

import java.util.Map;

public class PostRequest extends HttpRequest {

    private String contentType;
    private Map<String, String> params;
    private byte[] body;

    public PostRequest(final String url, final RequestParams args, final HttpClient.ResponseListener responseHandler) {
        super(Method.POST, url, args, responseHandler);
        this.contentType = args.getContentType();
        this.params = args.getParams();
        this.body = args.getBody();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return this.body == null ? super.getBody() : this.body;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return this.params;
    }

    @Override
    public String getBodyContentType() {
        return this.contentType == null ? super.getBodyContentType() : this.contentType;
    }
}
