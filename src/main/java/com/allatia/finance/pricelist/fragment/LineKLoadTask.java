/*
 * Loads chart data for Line_k_Fragment: progress shows first, fetchData runs on a worker thread
 * with the first three params, then progress hides, the cache flushes and 902 is posted to
 * Line_k_Fragment.handler 300 ms later.
 */
package com.allatia.finance.pricelist.fragment;

import android.os.AsyncTask;

class LineKLoadTask extends AsyncTask<String, Void, Void>{
		
		final Line_k_Fragment owner;
		LineKLoadTask(Line_k_Fragment owner) {
			super();
			this.owner = owner;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			owner.progress.show();
		}
		@Override
		protected Void doInBackground(String... params) {
			try {
				 // Fewer than three params throw inside the try, so they end up as message 900
				 // too.
				 owner.fetchData(params[0], params[1], params[2]);
			} catch (Exception e) {
				e.printStackTrace();
				owner.sendMessage(900);
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			owner.progress.hide();
			owner.cache.flush();	// 缓存
			Line_k_Fragment.handler.sendEmptyMessageDelayed(902, 300L);
		}
	}
