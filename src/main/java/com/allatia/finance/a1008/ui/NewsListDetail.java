/*
 * Shows the article at the static url in a WebView; NewsItemClickListener sets that url before
 * starting this activity. The page stays hidden behind a progress bar until ProgressChromeClient
 * sees it at least 70% loaded, then the two swap visibility.
 */
package com.allatia.finance.a1008.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.allatia.finance.R;
import com.allatia.finance.a0000.ui.BaseActivity;

public class NewsListDetail extends BaseActivity {
    /**
     * Static rather than an intent extra, so it holds the last url any caller set; it starts as an
     * empty string.
     */
    public static String url = "";
    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a2_activity_interface_detail_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.top_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowTitleEnabled(false);

        progressBar = (ProgressBar) findViewById(R.id.a2_progressbar);
        progressBar.setVisibility(View.VISIBLE);

        webView = (WebView) findViewById(R.id.interface_webview);
        // INVISIBLE keeps the WebView's layout space while the page loads out of sight.
        webView.setVisibility(View.INVISIBLE);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // File access is switched off while JavaScript is on, so loaded pages cannot read local
        // files through file urls.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(url);

        webView.setWebChromeClient(new ProgressChromeClient(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy to release the WebView; it must not be used afterwards.
        webView.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
