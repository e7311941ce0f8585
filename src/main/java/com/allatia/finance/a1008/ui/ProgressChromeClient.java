/*
 * Passes WebView load progress to NewsListDetail and reveals the page once progress reaches 70 of
 * 100, hiding the progress bar.
 */
package com.allatia.finance.a1008.ui;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    final NewsListDetail activity;

    ProgressChromeClient(NewsListDetail newsListDetail) {
        activity = newsListDetail;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // Scales 0 to 100 into the 0 to 10000 range of the activity's window progress, e.g. 70
        // becomes 7000.
        activity.setProgress(newProgress * 100);
        Log.d("zxk", newProgress + "111");
        if (newProgress >= 70) {
            Log.d("zxk", newProgress + "222");
            activity.progressBar.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
        }
    }
}
