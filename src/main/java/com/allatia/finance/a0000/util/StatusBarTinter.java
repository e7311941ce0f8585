/*
 * Constructing a tinter finds or adds a tagged view in the window's decor, hidden at first.
 * setTintEnabled shows or hides that view and setTintResource sets its colour; the two can be
 * called in either order.
 */
package com.allatia.finance.a0000.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the status bar area of an activity: a view of the status bar's height at the top of the
 * window's decor, made once per window and recoloured on each call.
 */
public class StatusBarTinter {
    static final String TAG = "status_bar_tint";
    private final Activity activity;
    private View tintView;

    public StatusBarTinter(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Looking the view up by its tag lets several tinters for the same window share one view
        // instead of stacking new ones.
        tintView = decor.findViewWithTag(TAG);
        if (tintView == null) {
            tintView = new View(activity);
            tintView.setTag(TAG);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, StatusBarHelper.getStatusBarHeight(activity));
            // FrameLayout params with TOP gravity pin the view to the top of the decor, over the
            // status bar area.
            params.gravity = Gravity.TOP;
            tintView.setVisibility(View.GONE);
            decor.addView(tintView, params);
        }
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintResource(int colorRes) {
        tintView.setBackgroundColor(activity.getResources().getColor(colorRes));
    }
}
