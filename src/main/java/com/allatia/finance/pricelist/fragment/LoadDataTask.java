/*
 * Loads a time line for Line_time_Fragment off the main thread. Its loading view is shown before
 * the load and hidden after it, then message 902 is posted.
 */
package com.allatia.finance.pricelist.fragment;

import android.os.AsyncTask;

class LoadDataTask extends AsyncTask<String, Integer, Void> {

	LoadDataTask(Line_time_Fragment fragment) {
		this.owner = fragment;
	}

	@Override
	protected Void doInBackground(String... params) {
		try {
            // Both parameters must be supplied. On failure, message 900 is posted, and 902 still
            // follows in onPostExecute.
            owner.loadTimeLine(params[0],
					params[1]);
		} catch (Exception e) {
			e.printStackTrace();
            owner.sendHandlerMessage(900);
        }
		return null;
	}

	@Override
    protected void onPostExecute(Void result) {
		super.onPostExecute(result);
        owner.loadingView.hide();
        owner.sendHandlerMessage(902);
    }

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
        owner.loadingView.show();
    }

    final Line_time_Fragment owner;
}
