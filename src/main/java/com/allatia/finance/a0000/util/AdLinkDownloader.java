/*
 * Reads the body at the link URL through PointsHelper.get and writes it as UTF-8 to the file
 * "adlink"+flag, replacing any earlier copy. The file is opened, and so truncated, before the
 * fetch runs; a failed fetch closes it and throws to the caller.
 */
package com.allatia.finance.a0000.util;

import android.content.Context;

import com.allatia.finance.a0000.c.PointsHelper;

import java.io.FileOutputStream;

/**
 * Fetches the launch ad's link target ahead of a tap and keeps it in the ad store as "adlink" + flag.
 */
public class AdLinkDownloader {

    public static void download(Context context, String flag, String url) throws Exception {
        FileOutputStream out = new FileOutputStream(AdImageStore.file("adlink" + flag));
        try {
            out.write(PointsHelper.get(url).getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
