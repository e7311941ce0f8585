/*
 * Shows one web page from the intent's "url" extra, with its "title" in a toolbar that has an Up
 * button. The WebView starts hidden with the progress bar shown, and the client and chrome client
 * given this activity take over from there. WebView timers pause and resume with the activity, and
 * the view is destroyed before the superclass's onDestroy.
 */
package com.allatia.finance.home.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allatia.finance.R;

public class WebViewDetail extends AppCompatActivity {
    ProgressBar progressBar;
    WebView webView;
    /**
     * Both default to empty but are overwritten in onCreate, which needs the intent to carry
     * extras or getExtras() returns null.
     */
    private String title = "", url = "";private TextView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.a_webdetail_view);
        this.url = getIntent().getExtras().getString("url");
        this.title = getIntent().getExtras().getString("title");

        Toolbar tBar = (Toolbar) findViewById(R.id.webview_bar);
        setSupportActionBar(tBar);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

        this.progressBar = (ProgressBar) findViewById(R.id.page_loading_bar);
        this.progressBar.setVisibility(View.VISIBLE);
        this.titleView = (TextView)findViewById(R.id.title_textview);
        this.titleView.setText(this.title);
        this.webView = (WebView) findViewById(R.id.home_webview);
        this.webView.setVisibility(View.INVISIBLE);
        // JavaScript and zoom are on, and a wide viewport with overview mode and initial scale 1
        // fits the page to the screen width.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setInitialScale(1);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.loadUrl(this.url);
        this.webView.setWebViewClient(new WebViewDetailClient(this));
        this.webView.setWebChromeClient(new WebViewDetailChromeClient(this));
    }
    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the view is released while the activity is still
        // alive.
        this.webView.destroy();
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        // pauseTimers is global: it pauses layout, parsing and JavaScript timers for every WebView
        // in the process, and resumeTimers in onResume undoes it.
        this.webView.pauseTimers();
        super.onPause();
    }
    @Override
    public void onResume() {
        this.webView.resumeTimers();
        super.onResume();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up finishes the activity; any other item keeps the superclass result.
        boolean result = true;
        switch(id) {
            case android.R.id.home:
                finish();//返回上一级
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
}
