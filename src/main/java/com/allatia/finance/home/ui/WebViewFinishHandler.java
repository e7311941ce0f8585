/*
 * On message 0 it selects the main screen's fifth tab and finishes the web view screen; other
 * messages are ignored.
 */
package com.allatia.finance.home.ui;

import android.os.Handler;
import android.os.Message;

import com.allatia.finance.a0000.ui.MainA;

class WebViewFinishHandler extends Handler {
  private Tab_Home_WebView activity;
  
  WebViewFinishHandler(Tab_Home_WebView activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        MainA.selectFifthTab();
        activity.finish();
        break;
    }
  }
}
