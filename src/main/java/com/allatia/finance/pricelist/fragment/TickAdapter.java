/*
 * List adapter over QuoteDetailFragment.rows, drawing each tick's time and formatted price with
 * the owner's inflater.
 */
package com.allatia.finance.pricelist.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allatia.finance.R;
import com.allatia.finance.a0000.view.ViewFinder;

class TickAdapter extends BaseAdapter {
		
		final QuoteDetailFragment owner;

		TickAdapter(QuoteDetailFragment owner) {
			super();
			this.owner = owner;
		}

		@Override
		public int getCount() {
			// Null rows, before the first accepted event, give an empty list.
			return owner.rows != null ? owner.rows.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Inflates only when no recycled view is given; recycled views just get new text.
			if (convertView == null) {
				// owner.inflater is set in the fragment's onCreateView before this adapter is
				// created.
				view = owner.inflater.inflate(R.layout.quote_tick_item, null);
			}
			TextView timeItem = (TextView) ViewFinder.find(view, R.id.item_time);
			TextView priceItem = (TextView) ViewFinder.find(view, R.id.item_price);
			timeItem.setText(""+owner.rows.get(position).get("time"));
			priceItem.setText(""+owner.rows.get(position).get("fprice"));
			
			return view;
		}
		
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}
