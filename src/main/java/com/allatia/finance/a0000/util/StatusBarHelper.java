/*
 * Reads the platform's status bar height dimension, and computes the banner's layout params from
 * the screen width.
 */
package com.allatia.finance.a0000.util;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Sizes for the status bar and the home banner.
 */
public class StatusBarHelper {
    /** Height of the home banner as a share of its width. */
    static final float BANNER_RATIO = 0.4f;

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform resource cannot be found, the height is 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Full width, and the height that keeps the banner's ratio; the slide pager sits in a RelativeLayout. */
    public static RelativeLayout.LayoutParams getBannerLayoutParams(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Example: a screen 1080 pixels wide gives a banner 432 pixels high; the cast drops any
        // fraction.
        return new RelativeLayout.LayoutParams(width, (int) (width * BANNER_RATIO));
    }
}
