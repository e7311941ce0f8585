/*
 * Holds a width and a height as public fields that callers set directly.
 */
package com.allatia.finance.home.ui;

/**
 * Mutable width and height pair; the activity reference is only stored.
 */
class Dimensions {
  public int width;
  public int height;
  private Tab_Home_WebView activity;

  public Dimensions(Tab_Home_WebView activity) {
    this.activity = activity;
  }
}
