/*
 * Writes one info-level log line under the tag StatsHelper, naming the visit's flag; nothing is
 * stored.
 */
package com.allatia.finance.a1006.stats;

import android.util.Log;

/**
 * Records visits to the quote pages.
 */
public class StatsHelper {
    public static void record(String flag) {
        Log.i("StatsHelper", "quote detail visit, flag " + flag);
    }
}
