/*
 * Keeps the tick rows and their adapter in statics that each onCreateView replaces, so updateQuote
 * writes into the most recent view's list and needs a view to exist first. Each row is a map of
 * "time", formatted by PriceFormatter, and "fprice", the raw price string, for LineTickAdapter.
 */
package com.allatia.finance.pricelist.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.allatia.finance.R;
import com.allatia.finance.a0000.util.PriceFormatter;
import com.allatia.finance.a1006.data.PriceEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tick list: each live quote (message 903 to handler) goes on top.
 */
public class Line_tick_Fragment2 extends Fragment {
    static List<Map<String, String>> tickList;
    static LineTickAdapter adapter;
    private static final PriceFormatter formatter = new PriceFormatter();
    LayoutInflater inflater;
    /**
     * Per instance and final, so QuoteDetailA reads it straight from the shown fragment.
     */
    public final Handler handler = new TickHandler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.market_tick_list, container, false);
        tickList = new ArrayList<Map<String, String>>();
        adapter = new LineTickAdapter(this);
        ((ListView) view.findViewById(R.id.market_tick_list)).setAdapter(adapter);
        return view;
    }

    static void updateQuote(PriceEvent event) {
        Map<String, String> tick = new HashMap<String, String>();
        tick.put("time", formatter.formatTime(event.getTime()));
        tick.put("fprice", event.getPrice());
        // Index 0 puts the newest tick at the top.
        tickList.add(0, tick);
        adapter.notifyDataSetChanged();
    }
}
