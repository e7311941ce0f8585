/*
 * Runs one DataLoader's load on a background thread, then asks the home screen on the main thread
 * to refresh its list.
 */
package com.allatia.finance.home.ui;

import android.os.AsyncTask;

public class HomeLoadTask extends AsyncTask<Object, Void, Void> {
  private DataLoader callback;
  private Tab_Home2015A home;
  
  public HomeLoadTask(Tab_Home2015A home, DataLoader callback) {
    super();
    this.home = home;
    this.callback = callback;
  }

  @Override
  protected Void doInBackground(Object... params) {
    try {
      // Exceptions from the load are swallowed, so refreshListView still runs with whatever data
      // was set.
      callback.load();
    } catch (Exception e) {
    }
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    super.onPostExecute(result);
    home.refreshListView();
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }
  
}
