/*
 * Reports page-load progress to the detail screen and, once progress reaches 70, hides the
 * progress bar and reveals the web view.
 */
package com.allatia.finance.home.ui;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewDetailChromeClient extends WebChromeClient {
  private WebViewDetail detail;
  
  WebViewDetailChromeClient(WebViewDetail detail) {
    super();
    this.detail = detail;
  }

  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    // Scales 0 to 100 progress by 100 into the 0 to 10000 range setProgress takes, so 70 becomes
    // 7000.
    detail.setProgress(newProgress * 100);
    Log.d("zxk", newProgress + "111");
    if (newProgress >= 70) {
      Log.d("zxk", newProgress + "222");
      detail.progressBar.setVisibility(View.GONE);
      detail.webView.setVisibility(View.VISIBLE);
    }
  }
}
