/*
 * Keeps link navigation inside the detail web view by loading each requested URL into the same
 * view and reporting it handled.
 */
package com.allatia.finance.home.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewDetailClient extends WebViewClient {
  private WebViewDetail detail;
  
  WebViewDetailClient(WebViewDetail detail) {
    super();
    this.detail = detail;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }
}
