/*
 * Answers whether the device has a connected active network, and appends one fixed set of query
 * parameters to feed URLs.
 */
package com.allatia.finance.a0000.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state, and the common query string that the app server's feeds take.
 */
public class NetworkHelper {
    static final String COMMON_QUERY = "plg_nld=1&plg_uin=1&plg_auth=1&plg_nld=1&plg_usr=1&plg_vkey=1&plg_dev=1";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which counts as unavailable.
        return info != null && info.isConnected();
    }

    /** Appends the common query string, after "?" or, when the URL has a query already, "&". */
    public String prepareUrl(String url) {
        // Example: "a/x" becomes "a/x?plg_..." and "a/x?p=1" becomes "a/x?p=1&plg_...".
        return url + (url.contains("?") ? "&" : "?") + COMMON_QUERY;
    }
}
