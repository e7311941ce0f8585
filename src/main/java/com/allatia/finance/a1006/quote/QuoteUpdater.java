/*
 * start sets the running flag and spawns a thread that calls poll and then sleeps two seconds,
 * repeating until stop clears the flag or the thread is interrupted. poll fetches and parses one
 * quote and compares its time and price with the last ones delivered, so unchanged quotes are
 * dropped. lastTime and lastPrice are read and written only by the polling thread.
 */
package com.allatia.finance.a1006.quote;

import android.os.Handler;
import android.util.Log;

import com.allatia.finance.a0000.c.PointsHelper;
import com.allatia.finance.a0000.listener.OnUDPListener;
import com.allatia.finance.a0000.util.PriceFormatter;
import com.allatia.finance.a1006.data.PriceEvent;

import org.json.JSONObject;

/**
 * Polls the quote server for one code every two seconds on its own thread until stop(). Each
 * quote with a new time or price goes to the handler as message 903 and to the listener.
 */
public class QuoteUpdater implements Runnable {
    public static final String SERVER = "http://www.finance-app.example/api/";
    private final String code;
    private final OnUDPListener listener;
    private final PriceFormatter formatter;
    private final Handler handler;
    /**
     * volatile, so the polling thread sees a stop() made from another thread without locking.
     */
    private volatile boolean running;
    private String lastTime;
    private float lastPrice;

    public QuoteUpdater(String code, OnUDPListener listener, PriceFormatter formatter, Handler handler) {
        this.code = code;
        this.listener = listener;
        this.formatter = formatter;
        this.handler = handler;
    }

    public void start() {
        running = true;
        new Thread(this, "QuoteUpdater " + code).start();
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        while (running) {
            try {
                poll();
            } catch (Exception e) {
                Log.w("QuoteUpdater", "quote of " + code + " failed: " + e);
            }
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void poll() throws Exception {
        JSONObject json = new JSONObject(PointsHelper.get(SERVER + "quote?code=" + code));
        PriceEvent event = new PriceEvent();
        event.setCode(json.getString("code"));
        event.setPrice(json.getString("price"));
        event.setTime(json.getString("time"));
        event.setVolume(json.optString("volume"));
        float price = formatter.parsePrice(event.getPrice());
        // running is checked again because stop() may be called while the request is in flight,
        // and a quote that arrives after it is not delivered. The first quote is always delivered,
        // since lastTime starts null. Example: times "100" then "100" with prices 1.5 then 1.5
        // deliver once; a later 1.6 delivers again.
        if (running && (!event.getTime().equals(lastTime) || price != lastPrice)) {
            lastTime = event.getTime();
            lastPrice = price;
            handler.obtainMessage(903, event).sendToTarget();
            listener.onPriceEvent(event);
        }
    }
}
