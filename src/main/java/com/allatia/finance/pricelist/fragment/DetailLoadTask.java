/*
 * Seeds QuoteDetailFragment's tick list off the main thread by calling showPlaceholder with
 * params[0]; any exception is printed and reported as message 900 through the fragment's handler.
 */
package com.allatia.finance.pricelist.fragment;

import android.os.AsyncTask;

class DetailLoadTask extends AsyncTask<String, Void, Void>{
		
		final QuoteDetailFragment owner;
		DetailLoadTask(QuoteDetailFragment owner) {
			super();
			this.owner = owner;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(String... params) {
			try {
				owner.showPlaceholder(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
				owner.sendMessage(900);
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}
