/*
 * Keeps the K-line state in statics shared by every instance: onCreate replaces the static
 * handler, and onCreateView points chart and code at the new view and argument before starting
 * LineKLoadTask. fetchData fills candles from the server's JSON, refreshChart hands them to the
 * view, and updateChart folds a live price into the last candle. QuoteDetailA reaches this
 * fragment only through the static handler, so the most recently created instance gets the quotes.
 */
package com.allatia.finance.pricelist.fragment;

import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allatia.finance.R;
import com.allatia.finance.a0000.c.PointsHelper;
import com.allatia.finance.a1006.data.PriceEvent;
import com.allatia.finance.a1006.quote.QuoteUpdater;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * K-line chart of the "code" argument: the day candles from the server; each live quote of that
 * code (message 903 to handler) moves the last candle.
 */
public class Line_k_Fragment extends Fragment {
    static String code;
    static PriceEvent latestEvent;
    public static Handler handler;
    static ChartView chart;
    /**
     * Starts empty, so updateChart does nothing before the first load.
     */
    static List<float[]> candles = new ArrayList<float[]>();
    ContentLoadingProgressBar progress;
    HttpResponseCache cache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new LineKHandler();
        try {
            // A 1 MiB HTTP response cache in the app cache's "http" directory; if it cannot be
            // installed, creation fails with IllegalStateException.
            cache = HttpResponseCache.install(new File(getActivity().getCacheDir(), "http"), 1024 * 1024);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_chart, container, false);
        chart = (ChartView) view.findViewById(R.id.market_chart_view);
        progress = (ContentLoadingProgressBar) view.findViewById(R.id.market_loading);
        code = getArguments().getString("code");
        // Cleared so no quote of an earlier code carries over.
        latestEvent = null;
        // Always asks for day candles of the code and ex arguments.
        new LineKLoadTask(this).execute(code, getArguments().getString("ex"), "day");
        return view;
    }

    void fetchData(String code, String ex, String period) throws Exception {
        JSONArray array = new JSONObject(PointsHelper.get(QuoteUpdater.SERVER + "kline?code=" + code
                + "&ex=" + ex + "&period=" + period)).getJSONArray("candles");
        List<float[]> list = new ArrayList<float[]>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject c = array.getJSONObject(i);
            // Parsed in the {open, high, low, close} order ChartView expects; a missing field or a
            // non-number throws out of fetchData.
            list.add(new float[]{Float.parseFloat(c.getString("open")), Float.parseFloat(c.getString("high")),
                    Float.parseFloat(c.getString("low")), Float.parseFloat(c.getString("close"))});
        }
        // Assigned only after the whole array parsed, so a failure leaves the previous candles in
        // place.
        candles = list;
    }

    void sendMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    static void refreshChart() {
        // Hands over the list itself, so later edits to its last candle show on the next draw.
        chart.candles = candles;
        chart.invalidate();
    }

    /** The quote's price becomes the last candle's close, stretching its high or low. */
    static void updateChart(PriceEvent event) {
        if (candles.isEmpty()) {
            return;
        }
        // Example: last {10, 12, 9, 11} with price 13 becomes {10, 13, 9, 13}; price 10 gives {10,
        // 12, 9, 10}. A price that is not a number throws NumberFormatException.
        float price = Float.parseFloat(event.getPrice());
        float[] last = candles.get(candles.size() - 1);
        last[1] = Math.max(last[1], price);
        last[2] = Math.min(last[2], price);
        last[3] = price;
        refreshChart();
    }
}
