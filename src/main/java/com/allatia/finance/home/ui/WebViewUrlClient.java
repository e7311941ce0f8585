/*
 * Loads each link the web view is asked to open into that same view and returns true, so no
 * external app takes over.
 */
package com.allatia.finance.home.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {
  private Tab_Home_WebView activity;
  
  WebViewUrlClient(Tab_Home_WebView activity) {
    super();
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }
}
