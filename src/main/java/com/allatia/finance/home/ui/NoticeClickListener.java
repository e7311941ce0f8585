/*
 * Handles a tap on the notice row by opening the current notice URL as a tracked link under the
 * key NOTICE, with the row's text as description.
 */
package com.allatia.finance.home.ui;

import android.view.View;

import com.allatia.finance.a0000.util.AppExitHelper;

class NoticeClickListener implements View.OnClickListener {
  private HomeListAdapter adapter;
  private String text;
  
  NoticeClickListener(HomeListAdapter adapter, String text) {
    super();
    this.adapter = adapter;
    this.text = text;
  }

  @Override
  public void onClick(View v) {
    // Read at tap time, so it is empty while no notice is loaded.
    String link = adapter.home.noticeData == null ? "" : adapter.home.noticeData.url;
    String description = text;
    AppExitHelper.openTrackedLink(adapter.home, "NOTICE", description, link);
  }
  
}
