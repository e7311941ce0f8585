/*
 * Binds the tick list shown by Line_tick_Fragment2 to a list view, reading rows from its static
 * tickList, which the adapter does not copy. Each row view is reused when the list offers one,
 * restyled for the current day or night setting, then filled with that tick's time and price.
 */
package com.allatia.finance.pricelist.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allatia.finance.R;
import com.allatia.finance.a0000.view.ViewFinder;
import com.allatia.finance.mxxxx.util.PrefsHelper;

class LineTickAdapter extends BaseAdapter {

    LineTickAdapter(Line_tick_Fragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * A null tickList counts as empty, so the adapter can be attached before any ticks exist.
     */
    public int getCount() {
        if (Line_tick_Fragment2.tickList != null) {
            return Line_tick_Fragment2.tickList.size();
        } else {
            return 0;
        }
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null)
            view = fragment.inflater.inflate(R.layout.quote_tick_item, null);
        TextView timeView = (TextView) ViewFinder.find(view, R.id.item_time);
        TextView priceView = (TextView) ViewFinder.find(view, R.id.item_price);
        View background = ViewFinder.find(view, R.id.tick_row);
        // The night-mode check runs on every bind, so a recycled row styled under the other theme
        // is corrected.
        if (PrefsHelper.isNightMode(fragment.getActivity())) {
            priceView.setTextColor(fragment.getResources().getColor(R.color.tick_price_night));
            background.setBackgroundResource(R.drawable.tick_row_night);
        } else {
            priceView.setTextColor(fragment.getResources().getColor(R.color.tick_price_day));
            background.setBackgroundResource(R.drawable.tick_row_day);
        }
        // String concatenation shows a missing "time" or "fprice" entry as the text "null" instead
        // of throwing.
        timeView.setText("" + Line_tick_Fragment2.tickList.get(position).get("time"));
        priceView.setText("" + Line_tick_Fragment2.tickList.get(position).get("fprice"));
        return view;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    final Line_tick_Fragment2 fragment;
}
