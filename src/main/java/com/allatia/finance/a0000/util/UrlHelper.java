/*
 * Builds the news and notice feed URLs from one host constant; the context argument does not
 * change the result.
 */
package com.allatia.finance.a0000.util;

import android.content.Context;

/**
 * The home feeds on the app server.
 */
public class UrlHelper {
    static final String HOST = "http://www.finance-app.example";

    public static String newsUrl(Context context) {
        return HOST + "/api/home/news.json";
    }

    public static String noticeUrl(Context context) {
        return HOST + "/api/home/notice.json";
    }
}
