/*
 * Volley error callback that only logs the failure with its stack trace; home's banner state is
 * left unchanged.
 */
package com.allatia.finance.home.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopImgErrorListener implements Response.ErrorListener {
  private Tab_Home2015A home;
  
  TopImgErrorListener(Tab_Home2015A home) {
    super();
    this.home = home;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    Log.e("ZXK", error.getMessage(), error);
  }
  
}
