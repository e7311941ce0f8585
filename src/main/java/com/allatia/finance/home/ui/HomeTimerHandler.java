/*
 * Timer handler for the home screen with two self-reposting messages: 273 advances the top banner
 * every 8000 ms, and 999 polls every 3000 ms for a pending message in Tab_Home2015A.cachedTitle
 * and shows it in a dialog.
 */
package com.allatia.finance.home.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class HomeTimerHandler extends Handler {
  private Tab_Home2015A home;
  
  HomeTimerHandler(Tab_Home2015A home) {
    super();
    this.home = home;
  }

  @Override
  public void handleMessage(Message msg) {
    // Each cycle only reposts itself, so 273 and 999 must each be posted once from outside to
    // start.
    switch (msg.what) {
      case 273:
        // Advance the top banner while the list is scrolled to the top
        try {
          if (home.slidePager != null && home.listView != null && home.listView.getFirstVisiblePosition() == 0) {
            // Wraps around: with 3 slides, page 2 goes to (2 + 1) % 3 = 0.
            int nextSlide = (home.slidePager.getCurrentItem() + 1) % home.slideArray.length();
            home.slidePager.setCurrentItem(nextSlide);
          }
        } catch (Exception e) {
        }

        // Reposting outside the try keeps the cycle going even when advancing fails or is skipped.
        this.sendEmptyMessageDelayed(273, 8000);
        break;
      case 999:
        // Show a pending message once, then poll again
        if (!Tab_Home2015A.cachedTitle.equals("")) {
          new AlertDialog.Builder(home).setTitle("信息").setMessage(Tab_Home2015A.cachedTitle)
              .setPositiveButton("确定", new AlertOkListener(this)).show();
          Tab_Home2015A.lastClickedUrl = "";
          Tab_Home2015A.cachedTitle = "";
        }
        Log.e("ZXK", Tab_Home2015A.lastClickedUrl + "|" + Tab_Home2015A.cachedTitle);
        this.sendEmptyMessageDelayed(999, 3000);
        break;

    }
  }
}
