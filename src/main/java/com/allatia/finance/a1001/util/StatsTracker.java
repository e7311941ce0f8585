/*
 * Forwards a screen's resume to the MobclickAgent analytics agent.
 */
package com.allatia.finance.a1001.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports a screen's resume to analytics.
 */
public class StatsTracker {

    public void track(Context context) {
        MobclickAgent.onResume(context);
    }
}
