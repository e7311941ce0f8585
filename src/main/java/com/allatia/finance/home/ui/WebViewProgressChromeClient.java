/*
 * On each progress update, forwards the progress to the activity and shows the loading bar, then
 * hides the bar and reveals the web view once progress reaches 70.
 */
package com.allatia.finance.home.ui;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewProgressChromeClient extends WebChromeClient {
  private Tab_Home_WebView activity;
  
  WebViewProgressChromeClient(Tab_Home_WebView activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    // Scales 0 to 100 into the 0 to 10000 range, so 70 becomes 7000.
    activity.setProgress(newProgress * 100);
    // Shown on every update, so any later update below 70 brings the bar back.
    activity.loadingBar.setVisibility(View.VISIBLE);
    Log.d("zxk", newProgress + "111");
    if (newProgress >= 70) {
      Log.d("zxk", newProgress + "222");
      activity.loadingBar.setVisibility(View.GONE);
      activity.webView.setVisibility(View.VISIBLE);
    }
  }
}
