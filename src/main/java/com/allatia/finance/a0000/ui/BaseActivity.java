/*
 * Base screen for the app's standalone activities that adds a toolbar and a translucent, tinted
 * status bar whenever a layout is set. setContentView picks between two cases: a top-level screen
 * gets the toolbar, the tint and top padding on the content view, while a screen hosted inside a
 * BaseTabActivity only pads its floating header, because the tab host applies the tint itself. The
 * static statusBarTinted flag, shared by every instance, turns the tint and padding off for
 * top-level screens. showToast goes through getToastContext, which subclasses may override to show
 * toasts from another context.
 */
package com.allatia.finance.a0000.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.allatia.finance.R;
import com.allatia.finance.a0000.util.StatusBarHelper;
import com.allatia.finance.a0000.util.StatusBarTinter;

public class BaseActivity extends AppCompatActivity {

    /**
     * Static, so one assignment affects every later BaseActivity; while true, setContentView skips
     * the tint and the content padding.
     */
    public static boolean statusBarTinted = false;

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

    /**
     * Makes the status bar translucent on KitKat and later, then has StatusBarTinter paint the
     * given color resource behind it.
     */
    public void setStatusBarTint(@NonNull int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentFlag(true);
        }
        StatusBarTinter tinter = new StatusBarTinter(this);
        tinter.setTintEnabled(true);
        tinter.setTintResource(colorResId);
    }

    public void showToast(String msg){
        Toast.makeText(getToastContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public Context getToastContext(){
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onReady(){
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /** The Up button that initToolbar shows closes the screen. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void initToolbar () {
        Toolbar toolbar = (Toolbar) findViewById(R.id.a0000_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // getParent is null for a screen started on its own and non-null for one embedded as a
        // tab's content.
        if (getParent() == null) {
            initToolbar();
            if (!statusBarTinted) {
                setStatusBarTint(R.color.tabbar_bg_top1);
                // The tint lies over the top of the content; the content starts below it.
                findViewById(android.R.id.content).setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0);
            }
        } else if (getParent() instanceof BaseTabActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Inside a tab host the bar is already tinted, so only the floating header is
                // pushed down by the status bar height, and only on KitKat and later.
                ViewGroup topBar = (ViewGroup) findViewById(R.id.a0000_ly_float_head);
                if (topBar != null) {
                    topBar.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0);
                }
            }
        }

    }

}
