/*
 * Keeps ad images as PNG files in the app's private files folder, under names the caller chooses,
 * reached through the application context. It also supplies the HTTP stream that PointsHelper and
 * the ad downloads read. An image written with saveBitmap is read back with loadBitmap under the
 * same name.
 */
package com.allatia.finance.a0000.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.allatia.finance.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads and keeps the ad images, as PNG files in the app's files folder.
 */
public class AdImageStore {

    public static InputStream openStream(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The connect and the read each give up after 10 seconds instead of waiting indefinitely.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // The caller owns the returned stream and must close it.
        return connection.getInputStream();
    }

    static File file(String name) {
        return new File(MyApplication.getContext().getFilesDir(), name);
    }

    public static void saveBitmap(Bitmap bitmap, String name) throws IOException {
        FileOutputStream out = new FileOutputStream(file(name));
        try {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    /** The saved image, or null when there is none. */
    public static Bitmap loadBitmap(String name) {
        File f = file(name);
        return f.exists() ? BitmapFactory.decodeFile(f.getPath()) : null;
    }

    /** Free space of the files folder, in KB. */
    public static long getFreeSpace() {
        // Example: 2,097,152 usable bytes give 2048.
        return MyApplication.getContext().getFilesDir().getUsableSpace() / 1024;
    }

    public static boolean isStorageAvailable(Context context) {
        File dir = context.getFilesDir();
        return dir != null && dir.canWrite();
    }
}
