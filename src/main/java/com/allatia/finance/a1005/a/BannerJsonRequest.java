/*
 * Thin StringRequest subclass: Volley fetches the URL with GET and hands the raw body to the
 * listener, or the failure to the error listener.
 */
package com.allatia.finance.a1005.a;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The Volley request for the home slide feed; it delivers the body as a String.
 */
public class BannerJsonRequest extends StringRequest {
    public BannerJsonRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
