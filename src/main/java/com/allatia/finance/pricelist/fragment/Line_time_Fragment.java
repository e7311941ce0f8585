/*
 * Same static-state pattern as the K chart: onCreateView points chart and currentCode at the new
 * view, clears lastData and starts LoadDataTask with code and ex. loadTimeLine reads the day's
 * prices and the last close; refreshChart appends live prices and redraws with lastClose as the
 * base line.
 */
package com.allatia.finance.pricelist.fragment;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Time-share chart of the "code" argument: the day's points from the server, then each live quote
 * of that code (message 903 to handler) appended.
 */
public class Line_time_Fragment extends Fragment {
    static String currentCode;
    static PriceEvent lastData;
    static ChartView chart;
    static List<Float> points = new ArrayList<Float>();
    static float lastClose;
    ContentLoadingProgressBar loadingView;
    /**
     * Per instance and final, so QuoteDetailA reads it straight from the shown fragment.
     */
    public final Handler handler = new LineTimeHandler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_chart, container, false);
        chart = (ChartView) view.findViewById(R.id.market_chart_view);
        loadingView = (ContentLoadingProgressBar) view.findViewById(R.id.market_loading);
        currentCode = getArguments().getString("code");
        lastData = null;
        new LoadDataTask(this).execute(currentCode, getArguments().getString("ex"));
        return view;
    }

    void loadTimeLine(String code, String ex) throws Exception {
        JSONObject json = new JSONObject(PointsHelper.get(QuoteUpdater.SERVER + "timeline?code=" + code + "&ex=" + ex));
        JSONArray array = json.getJSONArray("points");
        List<Float> list = new ArrayList<Float>();
        for (int i = 0; i < array.length(); i++) {
            list.add(Float.parseFloat(array.getJSONObject(i).getString("price")));
        }
        // Both values are parsed before points is replaced, so a failure in either leaves the
        // previous line.
        lastClose = Float.parseFloat(json.getString("lastclose"));
        points = list;
    }

    void sendHandlerMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    /** Appends a new quote's price to the line, then redraws. */
    static void refreshChart(PriceEvent event) {
        // A null event only redraws; the identity test keeps the same event object from being
        // appended twice. Example: points [10.0, 10.2] and price "10.3" give [10.0, 10.2, 10.3].
        if (event != null && event != lastData) {
            lastData = event;
            points.add(Float.parseFloat(event.getPrice()));
        }
        // Base and line are handed over on every redraw, so a reload shows at once.
        chart.base = lastClose;
        chart.line = points;
        chart.invalidate();
    }
}
