/*
 * Holds a start and length pair for the web view screen.
 */
package com.allatia.finance.home.ui;

class ScrollState {
  public int start;
  public int length;
  private Tab_Home_WebView activity;
  
  public ScrollState(Tab_Home_WebView activity) {
    this.activity = activity;
  }
}
