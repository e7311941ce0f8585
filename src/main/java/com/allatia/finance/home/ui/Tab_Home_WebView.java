/*
 * Shows a web page given by the intent's "url" and "title" extras under a toolbar, sizing the
 * title text by its length. When the window gains focus it measures the screen, visible frame and
 * content, and stores the offset below which touches are counted. dispatchTouchEvent counts moves
 * below that offset and, on release after a short gesture on the page titled 实盘跟单, opens the login
 * screen when no user is stored or shows a toast when one is. onResume reads the action bar height
 * and stored user, then loads the page again.
 */
package com.allatia.finance.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.allatia.finance.R;
import com.allatia.finance.mxxxx.ui.MXXXXLoginA;

public class Tab_Home_WebView extends AppCompatActivity {
    /**
     * Public static flag; nothing in this class changes it.
     */
    public static Boolean sDetailOpen = false;
    WebView webView;
    ProgressBar loadingBar;
    private TextView titleView;
    private TextView actionButton;
    private String url , title ;
    private ScrollView scrollView;
    private String userPhone = "";
    /**
     * Counts ACTION_MOVE events below bottomOffset; reset on each release there.
     */
    private int touchCount = 0;
    private int actionBarHeight = 0;
    /**
     * Null until the window first gains focus; dispatchTouchEvent logs their heights, so it relies
     * on them being set.
     */
    Dimensions screenSize, visibleSize, contentSize;
    /**
     * Full display size in pixels from Display.getSize.
     */
    private Dimensions measureScreen(Activity activity) {
        Dimensions dimens = new Dimensions(this);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        dimens.width = screenSize.x;
        dimens.height = screenSize.y;
        return dimens;
    }
    /**
     * Size of the window area left visible by system decorations such as the status bar, taken
     * from the decor view.
     */
    private Dimensions measureVisibleFrame(Activity activity) {
        Dimensions dimens = new Dimensions(this);
        Rect visibleFrameSize = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrameSize);
        System.out.println("top:" + visibleFrameSize.top + " ; left: " + visibleFrameSize.left);
        dimens.width = visibleFrameSize.width();
        dimens.height = visibleFrameSize.height();
        return dimens;
    }
    /**
     * Drawing rectangle of the window's content view.
     */
    private Dimensions measureContent(Activity activity) {
        Dimensions dimens = new Dimensions(this);
        Rect contentSize = new Rect();
        Window window = activity.getWindow();
        window.findViewById(android.R.id.content).getDrawingRect(contentSize);
        dimens.width = contentSize.width();
        dimens.height = contentSize.height();
        return dimens;
    }
    private int bottomOffset  = 0;
    @Override
    public void onWindowFocusChanged (boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            screenSize = measureScreen(this);
            visibleSize = measureVisibleFrame(this);
            contentSize = measureContent(this);
            // Example: screen height 1920, visible height 1845 and action bar height 168 give 1920
            // - 1845 + 168 = 243, so only touches with y above 243 are counted; actionBarHeight is
            // set in onResume, which runs before the window gains focus.
            bottomOffset = screenSize.height - visibleSize.height +actionBarHeight;
            Log.d("ZXK", "y:" + bottomOffset + " 1:" + screenSize.height + " 2:" + visibleSize.height + " 3:" + contentSize.height + " 4:" + actionBarHeight);
        }
    }
    /**
     * Called from both onCreate and onResume, so the page loads twice on first start and the
     * clients and listener are set again on each resume.
     */
    public void initWebView() {
        this.webView = (WebView) findViewById(R.id.home_webview);
        webView.setVisibility(View.INVISIBLE);
        // JavaScript and zoom are on, and a wide viewport with overview mode and initial scale 1
        // fits the page to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setInitialScale(1);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.loadUrl(this.url);
        this.webView.setWebViewClient(new WebViewUrlClient(this));
        this.webView.setWebChromeClient(new WebViewProgressChromeClient(this));
        if (title.equals("个人中心")) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new ExitClickListener(this));
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        Log.d("ZXK", ev.getY() + "," + ev.getX() + ".");
            Log.d("ZXK", "y:" + bottomOffset + " 1:" + screenSize.height + " 2:" + visibleSize.height + " 3:" + contentSize.height + " 4:" + actionBarHeight);
            // Touches above bottomOffset are not counted; every event still passes to super below.
            if(ev.getY() > bottomOffset){
                if(ev.getAction() == MotionEvent.ACTION_MOVE){
                    touchCount++;
                } else if(ev.getAction() == MotionEvent.ACTION_UP){
                    // Example: a tap with two small moves gives touchCount 2, below 4, so without
                    // a stored user the login screen opens; with a stored user up to four moves
                    // still show the toast.
                    if(touchCount < 4 && title.equals("实盘跟单") && userPhone.equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(this, MXXXXLoginA.class);
                        intent.putExtra("from", "Tab_Home_WebView");
                        this.startActivity(intent);
                    }
                    else if(touchCount < 5 && title.equals("实盘跟单") && !userPhone.equals("")) {
                        Toast.makeText(this,"您已注册，我们客服人员会在24h小时内与您联系",Toast.LENGTH_SHORT).show();
                    }
                    // Reset after every release below the offset, whichever branch ran.
                    touchCount = 0;
                }
            }

        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.a_webview);
        Toolbar tBar = (Toolbar) findViewById(R.id.webview_bar);
        setSupportActionBar(tBar);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        this.scrollView = (ScrollView)findViewById(R.id.parentlayout);
        this.actionButton = (TextView) findViewById(R.id.webview_action);
        this.loadingBar = (ProgressBar)findViewById(R.id.page_loading_bar);
        this.loadingBar.setVisibility(View.VISIBLE);
        this.titleView = (TextView)findViewById(R.id.title_textview);
        this.url = getIntent().getExtras().getString("url");
        this.title = getIntent().getExtras().getString("title");
        Log.d("ZXK", "" + title.length());
        // Example: a 5-character title gets size 18, a 10-character one 14, a 21-character one 13
        // and a 25-character one 11.
        if (title.length() > 24) {
            titleView.setTextSize(11);
        } else if (title.length() > 22) {
            titleView.setTextSize(12);
        } else if (title.length() > 20) {
            titleView.setTextSize(13);
        } else {
            if(title.length() < 8) {
                titleView.setTextSize(18);
            } else {
                titleView.setTextSize(14);
            }

        }
        titleView.setText(this.title);
        initWebView();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result = true;
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        TypedValue tv = new TypedValue();
        // Resolves the theme's action bar size to pixels; if the attribute is absent
        // actionBarHeight stays 0 and bottomOffset loses that term.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data, getResources().getDisplayMetrics());
        }
        if(getSharedPreferences("UserLoginInfo", MODE_PRIVATE).getString("user", "") != "") {
            userPhone = getSharedPreferences("UserLoginInfo", MODE_PRIVATE).getString("user", "");
        }
        initWebView();
    }
    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Created by the field initializer with this activity, before onCreate runs.
     */
    final Handler uiHandler = new WebViewFinishHandler(this);
}
