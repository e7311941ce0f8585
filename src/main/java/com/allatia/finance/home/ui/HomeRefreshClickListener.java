/*
 * Click listener whose every tap calls the home screen's showDebugInfo.
 */
package com.allatia.finance.home.ui;

import android.view.View;

class HomeRefreshClickListener implements View.OnClickListener {
  private Tab_Home2015A home;
  
  HomeRefreshClickListener(Tab_Home2015A home) {
    super();
    this.home = home;
  }

  @Override
  public void onClick(View v) {
    home.showDebugInfo();
  }
  
}
