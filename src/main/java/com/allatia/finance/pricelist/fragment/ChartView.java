/*
 * Finds the price range of whichever series is set, the line winning when both are, then maps that
 * range onto the view's height with the highest price at y 0. Each point or candle gets an equal
 * share of the width. Nothing is drawn while the chosen series is missing or empty.
 */
package com.allatia.finance.pricelist.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.allatia.finance.R;

import java.util.List;

/**
 * Draws a time-share line (prices, with the last close as a flat line) or K-line candles
 * ({open, high, low, close}), scaled to the view.
 */
public class ChartView extends View {
    public List<Float> line;
    /**
     * The line's reference price, kept inside the range so its flat line always stays on screen.
     */
    public float base;
    /**
     * Each entry is {open, high, low, close}; only high and low set the range.
     */
    public List<float[]> candles;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * top and scale are recomputed at the start of every draw and read by y.
     */
    private float top;
    private float scale;

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Example: top 12, low 8 and height 400 give scale 100, so 10 maps to 200 and 8 to 400.
     */
    private float y(float price) {
        return (top - price) * scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float low = Float.MAX_VALUE;
        top = -Float.MAX_VALUE;
        int count = 0;
        if (line != null) {
            count = line.size();
            for (float price : line) {
                low = Math.min(low, price);
                top = Math.max(top, price);
            }
            low = Math.min(low, base);
            top = Math.max(top, base);
        } else if (candles != null) {
            count = candles.size();
            for (float[] candle : candles) {
                low = Math.min(low, candle[2]);
                top = Math.max(top, candle[1]);
            }
        }
        if (count == 0) {
            return;
        }
        // Width 300 with 3 entries gives a step of 100.
        float step = (float) getWidth() / count;
        // Flat data gives scale 0, drawing everything at y 0 instead of dividing by zero.
        scale = top > low ? getHeight() / (top - low) : 0;
        if (line != null) {
            paint.setColor(getResources().getColor(R.color.market_base));
            canvas.drawLine(0, y(base), getWidth(), y(base), paint);
            paint.setColor(getResources().getColor(R.color.market_line));
            // Joins entry i-1 to entry i, so a single price draws only the base line.
            for (int i = 1; i < count; i++) {
                canvas.drawLine((i - 1) * step, y(line.get(i - 1)), i * step, y(line.get(i)), paint);
            }
            return;
        }
        for (int i = 0; i < count; i++) {
            float[] c = candles.get(i);
            // A close at or above the open counts as up.
            paint.setColor(getResources().getColor(c[3] >= c[0] ? R.color.market_up : R.color.market_down));
            float x = i * step;
            // The wick runs through the slot's center from high to low.
            canvas.drawLine(x + step / 2, y(c[1]), x + step / 2, y(c[2]), paint);
            // The body spans open to close, inset 1 px per side, with 1 px added at the bottom so
            // an equal open and close still shows.
            canvas.drawRect(x + 1, y(Math.max(c[0], c[3])), x + step - 1, y(Math.min(c[0], c[3])) + 1, paint);
        }
    }
}
