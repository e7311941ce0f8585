/*
 * Keeps MainA's left drawer shut while MainA.suppressDrawer is set, and uses drawer state changes
 * to start the ad image load when none is shown yet. Each drawer callback closes the drawer again
 * as soon as it moves, so with suppression on the drawer cannot stay open.
 */
package com.allatia.finance.a0000.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * 抽屉状态监听器
 */
class DrawerStateListener implements DrawerLayout.DrawerListener {
    final MainA activity;

    DrawerStateListener(MainA activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (MainA.suppressDrawer) MainA.drawerLayout.closeDrawer(MainA.drawerContent);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (MainA.suppressDrawer) MainA.drawerLayout.closeDrawer(MainA.drawerContent);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (MainA.suppressDrawer) MainA.drawerLayout.closeDrawer(MainA.drawerContent);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (MainA.suppressDrawer) MainA.drawerLayout.closeDrawer(MainA.drawerContent);
        // With no ad bitmap yet the drawer is closed and the ad load starts, but only when the
        // prefs entry "key"+adKey equals adKey, the same test getLaunchAdKey uses.
        if (activity.adBitmap == null) {
            MainA.drawerLayout.closeDrawer(MainA.drawerContent);
            if (activity.adKey.equals(activity.prefs.getString("key" + activity.adKey, ""))) {
                activity.loadAdImage();
            }
        }
    }
}
