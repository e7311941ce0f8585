package com.allatia.finance.pricelist.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allatia.finance.a0000.view.ViewFinder;
import com.allatia.finance.mxxxx.util.PrefsHelper;

import java.util.Map;

/**
 * Lists ticks from the static Line_tick_Fragment2.tickList; each row shows the entry's "time" and
 * "fprice" values.
 */
class LineTickAdapter extends BaseAdapter {

    LineTickAdapter(Line_tick_Fragment2 fragment) {
        this.fragment = fragment;
    }

    public int getCount() {
        // A null list counts as empty, so no rows show before data arrives.
        if (Line_tick_Fragment2.tickList != null) {
            return Line_tick_Fragment2.tickList.size();
        } else {
            return 0;
        }
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        // Recycled rows are reused; only a null view is inflated.
        if (view == null)
            view = fragment.inflater.inflate(0x7f030039, null);
        TextView timeView = (TextView) ViewFinder.find(view, 0x7f0d00e4);
        TextView textview = (TextView) ViewFinder.find(view, 0x7f0d00e5);
        View background = ViewFinder.find(view, 0x7f0d0042);
        // Colours are set on every call because a recycled row may still carry the other mode's
        // colours.
        if (PrefsHelper.isNightMode(fragment.getActivity())) {
            textview.setTextColor(fragment.getResources().getColor(0x7f0c01be));
            background.setBackgroundResource(0x7f0200f9);
        } else {
            textview.setTextColor(fragment.getResources().getColor(0x7f0c01bc));
            background.setBackgroundResource(0x7f0200f7);
        }
        // Appending to "" turns a missing key into the text "null" rather than throwing.
        timeView.setText((new StringBuilder()).append("").append(((Map) Line_tick_Fragment2.tickList.get(i)).get("time")).toString());
        textview.setText((new StringBuilder()).append("").append(((Map) Line_tick_Fragment2.tickList.get(i)).get("fprice")).toString());
        return view;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    final Line_tick_Fragment2 fragment;
}
