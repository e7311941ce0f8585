package com.allatia.finance.home.ui;

import android.util.Log;

class TopImgErrorListener implements com.a.a.t {
  private Tab_Home2015A home;
  
  TopImgErrorListener(Tab_Home2015A home) {
    super();
    this.home = home;
  }

  @Override
  public void a(com.a.a.z error) {
    // Errors are only logged; the banner keeps whatever slides it already has.
    Log.e("ZXK", error.getMessage(), error);
  }
  
}
