/*
 * Base for tab-host screens that, like BaseActivity, makes the status bar translucent and tints
 * it, but does so on every setContentView with no toolbar or padding step. Screens hosted inside
 * it rely on this tint and only pad their own headers.
 */
package com.allatia.finance.a0000.ui;

import android.annotation.TargetApi;
import android.app.TabActivity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import com.allatia.finance.R;
import com.allatia.finance.a0000.util.StatusBarTinter;

public class BaseTabActivity extends TabActivity {
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentFlag(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void setStatusBarTint(@NonNull int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentFlag(true);
        }
        StatusBarTinter tinter = new StatusBarTinter(this);
        tinter.setTintEnabled(true);
        tinter.setTintResource(colorResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change applies the default top color; MainA later switches the color per
        // tab through setStatusBarTint.
        setStatusBarTint(R.color.tabbar_bg_top1);
    }
}
