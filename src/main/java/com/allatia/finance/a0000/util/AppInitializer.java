/*
 * Starts one background thread that downloads the ad list JSON, copies each ad's fields into
 * string preferences keyed by that ad's key, and commits them all in one batch. Any failure,
 * including an ad without a key, is logged before commit is reached, so the previously stored
 * values stay as they were.
 */
package com.allatia.finance.a0000.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.allatia.finance.a0000.c.PointsHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the ad list in the background and stores each ad in the ad preferences, under the keys
 * that the ad readers use: "key"+K = K, "v"+K, "title"+K, "url"+K and "img"+K. The launch ad's link
 * flag and link URL go under "link_flag" and "link_url".
 */
public class AppInitializer {
    static final String ADS_URL = "http://www.finance-app.example/api/ads.json";

    public static void init(Context context) {
        // MODE_MULTI_PROCESS makes readers in other processes reload this preferences file.
        final SharedPreferences prefs = context.getSharedPreferences("com.fx678.finance.ad", Context.MODE_MULTI_PROCESS);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray ads = new JSONObject(PointsHelper.get(ADS_URL)).getJSONArray("ads");
                    SharedPreferences.Editor editor = prefs.edit();
                    for (int i = 0; i < ads.length(); i++) {
                        JSONObject ad = ads.getJSONObject(i);
                        String key = ad.getString("key");
                        editor.putString("key" + key, key);
                        editor.putString("v" + key, ad.optString("v"));
                        editor.putString("title" + key, ad.optString("title"));
                        editor.putString("url" + key, ad.optString("url"));
                        editor.putString("img" + key, ad.optString("img"));
                        // Every launch ad writes the same two keys, so when there are several
                        // launch ads the last one in the list wins.
                        if (key.startsWith("ADVERT_LAUNCH")) {
                            // A missing link_flag is stored as "0".
                            editor.putString("link_flag", ad.optString("link_flag", "0"));
                            editor.putString("link_url", ad.optString("link_url"));
                        }
                    }
                    // commit writes synchronously, which is acceptable because this runs on the
                    // background thread.
                    editor.commit();
                } catch (Exception e) {
                    Log.e("AppInitializer", "ad list not loaded", e);
                }
            }
        }).start();
    }
}
