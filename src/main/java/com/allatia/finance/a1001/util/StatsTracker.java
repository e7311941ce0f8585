package com.allatia.finance.a1001.util;

import android.content.Context;

import com.umeng.a.b_2;

/**
 * Reports a screen's resume to analytics.
 */
public class StatsTracker {

    public void track(Context context) {
        b_2.b(context);
    }
}
