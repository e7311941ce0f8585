/*
 * Downloads the launch ad image for MainA off the main thread, caches it under a versioned file
 * name, and then shows it in the drawer's ad view. onPreExecute builds adFileName, the background
 * step decodes and saves the bitmap and may fetch the ad link, and onPostExecute records the
 * version as seen before reloading the cached file. The task reads and writes MainA's fields
 * directly, so loadAdImage must have filled adKey, currentAdVersion and adImageUrl before it
 * starts.
 */
package com.allatia.finance.a0000.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.allatia.finance.a0000.util.AdImageStore;
import com.allatia.finance.a0000.util.AdLinkDownloader;
import com.allatia.finance.mxxxx.util.PrefsHelper;

import java.io.InputStream;

/**
 * 广告加载线程
 */
class AdLoadTask extends AsyncTask<String, Void, Void> {

    final MainA activity;

    AdLoadTask(MainA activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // For adKey "ADVERT_LAUNCH_720_1280" and version "3" the name is
        // "ADVERT_LAUNCH_720_1280v3.png", the same name MainHandler loads for message 801.
        activity.adFileName = activity.adKey + "v" + activity.currentAdVersion + ".png";
    }

    private Void loadAdInBackground(String... params) {
        try {
            InputStream is = AdImageStore.openStream(activity.adImageUrl);
            activity.downloadedBitmap = BitmapFactory.decodeStream(is);
            is.close();
            AdImageStore.saveBitmap(activity.downloadedBitmap, activity.adFileName);

            // A link flag of "0" skips the link download; any other flag value is passed on
            // together with the link URL.
            if (!"0".equals(PrefsHelper.getAdLinkFlag(activity))) {
                AdLinkDownloader.download(activity, PrefsHelper.getAdLinkFlag(activity), PrefsHelper.getAdLinkUrl(activity));
            }
        } catch (final Exception e) {
            // Any failure here is only logged, so onPostExecute still runs and still stores the
            // version.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Void doInBackground(String... params) {
        return loadAdInBackground(params);
    }

    protected void onAdLoaded(Void result) {
        super.onPostExecute(result);
        SharedPreferences.Editor editor = activity.getSharedPreferences("com.fx678.finance.ad", Context.MODE_MULTI_PROCESS).edit();
        // Storing currentAdVersion under key_old_adv makes the next loadAdImage find the versions
        // equal and post message 801 instead of downloading again.
        editor.putString("key_old_adv" + activity.adKey, activity.currentAdVersion).commit();

        try {
            // The view is filled from the saved file, not from downloadedBitmap, so it only
            // changes if the save and reload succeed.
            activity.adBitmap = AdImageStore.loadBitmap(activity.adFileName);

            if (activity.adBitmap != null) {
                activity.adImageView.setImageBitmap(activity.adBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        onAdLoaded(result);
    }


}
