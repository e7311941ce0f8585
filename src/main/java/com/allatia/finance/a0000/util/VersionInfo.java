/*
 * Reads the installed package's PackageInfo once, at construction, through the application
 * context, and serves its version name, code and package name. getMetaData looks up a string in
 * the manifest's application meta-data for any context.
 */
package com.allatia.finance.a0000.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.allatia.finance.MyApplication;

/**
 * The installed app's version, and its manifest meta-data.
 */
public class VersionInfo {
    private final PackageInfo info;

    public VersionInfo() {
        Context context = MyApplication.getContext();
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is expected to be found; if it is not, construction fails with
            // an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    public String getVersionName() {
        return info.versionName;
    }

    public int getVersionCode() {
        return info.versionCode;
    }

    public String getPackageName() {
        return info.packageName;
    }

    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns null when the manifest has no meta-data or no entry with that name.
            return app.metaData == null ? null : app.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
