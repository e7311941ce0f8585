/*
 * Builds the screen from the launching intent's extras, which the detail fragment and every chart
 * receive unchanged. The tab buttons swap the chart slot, and chart always points at the fragment
 * last put there, so live quotes follow the tab. Each quote from onPriceEvent is forwarded as
 * message 903 to that chart's handler. The add button writes the code into a CachedValueStore
 * keyed by flag and reports the outcome to the detail fragment.
 */
package com.allatia.finance.a1006.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.allatia.finance.R;
import com.allatia.finance.a0000.listener.OnUDPListener;
import com.allatia.finance.a0000.ui.BaseActivity;
import com.allatia.finance.a1004.storage.CachedValueStore;
import com.allatia.finance.a1006.data.PriceEvent;
import com.allatia.finance.pricelist.fragment.Line_k_Fragment;
import com.allatia.finance.pricelist.fragment.Line_tick_Fragment2;
import com.allatia.finance.pricelist.fragment.Line_time_Fragment;
import com.allatia.finance.pricelist.fragment.QuoteDetailFragment;

/**
 * A quote's screen, opened with QuoteListFragment's extras (flag, code, ex, name, decimal,
 * lastclose, selected): its live ticks in QuoteDetailFragment, and under tabs one of the time-share
 * chart, the K-line chart and the tick list, to which each live quote is handed.
 */
public class QuoteDetailA extends BaseActivity implements OnUDPListener {
    private QuoteDetailFragment detail;
    /**
     * Volatile because onPriceEvent reads it apart from the tab clicks that write it; it can name
     * a fragment whose transaction has not run yet.
     */
    private volatile Fragment chart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_quote_detail);
        ((TextView) findViewById(R.id.market_title)).setText(getIntent().getStringExtra("name"));
        detail = new QuoteDetailFragment();
        detail.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.market_detail, detail).commit();
        // The time-share chart is the first tab; replace keeps a single chart in the slot, also
        // after recreation.
        showChart(new Line_time_Fragment());
    }

    private void showChart(Fragment fragment) {
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.market_chart, fragment).commit();
        chart = fragment;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.market_add:
                CachedValueStore store = new CachedValueStore(this, getIntent().getStringExtra("flag"));
                boolean added = store.add(getIntent().getStringExtra("code"));
                store.close();
                // 915 is sent when add returned true, 916 otherwise; the store is closed right
                // after its single use.
                detail.sendMessage(added ? 915 : 916);
                break;
            case R.id.market_tab_time:
                showChart(new Line_time_Fragment());
                break;
            case R.id.market_tab_k:
                showChart(new Line_k_Fragment());
                break;
            case R.id.market_tab_tick:
                showChart(new Line_tick_Fragment2());
                break;
        }
    }

    @Override
    public void onPriceEvent(PriceEvent event) {
        // Read once so the type test and the cast work on the same fragment even if a tab click
        // swaps it meanwhile.
        Fragment shown = chart;
        Handler target = null;
        if (shown instanceof Line_time_Fragment) {
            target = ((Line_time_Fragment) shown).handler;
        } else if (shown instanceof Line_k_Fragment) {
            // This handler is static, so it is the one set by the most recently created K
            // fragment, or null before any exists.
            target = Line_k_Fragment.handler;
        } else if (shown instanceof Line_tick_Fragment2) {
            target = ((Line_tick_Fragment2) shown).handler;
        }
        // With no matching chart or no handler yet, the quote is dropped.
        if (target != null) {
            target.obtainMessage(903, event).sendToTarget();
        }
    }
}
