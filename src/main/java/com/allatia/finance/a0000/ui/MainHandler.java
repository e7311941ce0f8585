/*
 * Runs MainA's queued work on the main thread, switching on the message code. Codes 18 and 35 open
 * and close the drawer, 0 fetches and stores the push device token, 801 shows the cached ad image
 * or falls back to loadAdImage, and 273 runs the update check.
 */
package com.allatia.finance.a0000.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.umeng.message.UmengRegistrar;
import com.allatia.finance.a0000.util.AdImageStore;
import com.allatia.finance.a0000.util.UpdateChecker;
import com.allatia.finance.mxxxx.util.PrefsHelper;

class MainHandler extends Handler {

    final MainA activity;

    MainHandler(MainA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 18:
                MainA.drawerLayout.openDrawer(MainA.drawerContent);
                break;

            case 35:
                MainA.drawerLayout.closeDrawer(MainA.drawerContent);
                break;

            case 0:
                // A token is requested from the push library only when none is stored yet.
                if (PrefsHelper.getDeviceToken(activity).equals("")) {
                    String deviceToken = UmengRegistrar.getRegistrationId(activity);
                    PrefsHelper.saveDeviceToken(activity, deviceToken);
                }
                String deviceTkn = PrefsHelper.getDeviceToken(activity);
                Log.e("DeviceToken", "device_token:" + deviceTkn);
                // An empty token marks registration as not done and posts message 0 again at once,
                // so the lookup repeats until a token comes back.
                if (deviceTkn.equals("")) {
                    PrefsHelper.setTokenRegistered(activity, false);
                    activity.handler.sendEmptyMessage(0);
                } else {
                    PrefsHelper.setTokenRegistered(activity, true);
                    PrefsHelper.saveDeviceToken(activity, deviceTkn);
                }
                break;

            case 801:
                // Same file name that AdLoadTask writes, e.g. "ADVERT_LAUNCH_720_1280v3.png".
                activity.adBitmap = AdImageStore.loadBitmap(activity.adKey + "v" + activity.currentAdVersion + ".png");
                if (activity.adBitmap != null) {
                    activity.adImageView.setImageBitmap(activity.adBitmap);
                } else {
                    // With no cached file, loadAdImage chooses again between downloading and
                    // Glide.
                    activity.loadAdImage();
                }
                break;

            case 273:
                new UpdateChecker().check(activity, false);
                break;

        }
    }
}
