/*
 * Reads and writes the settings in one private preference file through prefs; every writer uses
 * commit, which writes synchronously. Both switches count as on while nothing is stored. The
 * launch-ad values come from a separate multi-process file with their own defaults.
 */
package com.allatia.finance.mxxxx.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings and the push token, kept in one preference file. MXXXXSettingA writes the two
 * switches that isPushEnabled and isNightMode read.
 */
public class PrefsHelper {
    /**
     * Public so MXXXXSettingA writes to the same file and keys.
     */
    public static final String PREFS = "com.allatia.finance.settings";
    public static final String KEY_PUSH = "push_enabled";
    public static final String KEY_NIGHT = "night_mode";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isPushEnabled(Context context) {
        // Unset means push is on.
        return prefs(context).getBoolean(KEY_PUSH, true);
    }

    /** The market pages are dark by default. */
    public static boolean isNightMode(Context context) {
        return prefs(context).getBoolean(KEY_NIGHT, true);
    }

    /** The second tab's highlight style is the night-mode setting. */
    public static boolean useHighlightStyle(Context context) {
        return isNightMode(context);
    }

    public static String getDeviceToken(Context context) {
        // An empty string when no token was saved.
        return prefs(context).getString("device_token", "");
    }

    public static void saveDeviceToken(Context context, String token) {
        // commit's success result is not passed back to the caller.
        prefs(context).edit().putString("device_token", token).commit();
    }

    public static void setTokenRegistered(Context context, boolean registered) {
        prefs(context).edit().putBoolean("token_registered", registered).commit();
    }

    /** The launch ad's link flag that AppInitializer stores with the ad list; "0" means no link download. */
    public static String getAdLinkFlag(Context context) {
        return context.getSharedPreferences("com.fx678.finance.ad", Context.MODE_MULTI_PROCESS).getString("link_flag", "0");
    }

    public static String getAdLinkUrl(Context context) {
        // An empty string when no link URL is stored.
        return context.getSharedPreferences("com.fx678.finance.ad", Context.MODE_MULTI_PROCESS).getString("link_url", "");
    }
}
