/*
 * Dialog button listener that holds a HomeTimerHandler; its click callback is empty, so pressing
 * the button has no further effect.
 */
package com.allatia.finance.home.ui;

import android.content.DialogInterface;

class AlertOkListener implements DialogInterface.OnClickListener {
  private HomeTimerHandler handler;
  
  AlertOkListener(HomeTimerHandler handler) {
    super();
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
  
}
