/*
 * Loads WebView_baseA's web view either from its URL or, when contentType is exactly "html", from
 * its HTML string.
 */
package com.allatia.finance.a0000.ui;

class WebLoadRunnable implements Runnable{
    final WebView_baseA activity;

    WebLoadRunnable(WebView_baseA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.contentType == null || !"html".equals(activity.contentType)) {
                activity.webView.loadUrl(activity.webUrl);
            } else {
                // The charset is passed inside the MIME type, and the encoding argument is left
                // null.
                activity.webView.loadData(activity.htmlContent, "text/html; charset=UTF-8", null);
            }
        } catch (Exception e) {
            // Any exception from the load is only logged.
            e.printStackTrace();
        }
    }
}
