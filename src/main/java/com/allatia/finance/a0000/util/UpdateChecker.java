/*
 * Fetches the version JSON on AsyncTask's thread pool and handles the result on the main thread,
 * comparing its versionCode with the installed one from VersionInfo. A newer code opens a dialog
 * whose download button views the given URL in whatever app handles it. A failed fetch ends
 * silently, even when the user asked for the check.
 */
package com.allatia.finance.a0000.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.allatia.finance.a0000.c.PointsHelper;

import org.json.JSONObject;

/**
 * Asks the app server for the latest version. A newer one than the installed one brings a dialog
 * that offers its download; otherwise a toast says so, but only when the user asked.
 */
public class UpdateChecker {
    static final String VERSION_URL = "http://www.finance-app.example/api/version.json";

    public void check(final Activity activity, final boolean showLatest) {
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... params) {
                try {
                    return new JSONObject(PointsHelper.get(VERSION_URL));
                } catch (Exception e) {
                    // Any network or parse failure becomes null, which onPostExecute treats as
                    // nothing to report.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(JSONObject latest) {
                if (latest == null) {
                    return;
                }
                // optInt gives 0 for a missing versionCode, so such a response never counts as
                // newer when the installed code is positive.
                if (latest.optInt("versionCode") > new VersionInfo().getVersionCode()) {
                    final String url = latest.optString("url");
                    new AlertDialog.Builder(activity).setTitle("发现新版本 " + latest.optString("versionName"))
                            .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                }
                            })
                            .setNegativeButton("以后再说", null).show();
                } else if (showLatest) {
                    Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
