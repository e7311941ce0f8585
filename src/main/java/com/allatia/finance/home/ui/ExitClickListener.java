/*
 * Starts the main activity and, 300 ms later, posts message 0 to the web view screen's uiHandler,
 * so that handler's work follows the launch.
 */
package com.allatia.finance.home.ui;

import android.content.Intent;
import android.view.View;

import com.allatia.finance.a0000.ui.MainA;

class ExitClickListener implements View.OnClickListener {
  private Tab_Home_WebView activity;
  
  ExitClickListener(Tab_Home_WebView activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.startActivity(new Intent(activity, MainA.class));

    activity.uiHandler.sendEmptyMessageDelayed(0, 300);
  }
}
