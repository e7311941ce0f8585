/*
 * Reads its content and title from the starting intent, wires the share button and a JavaScript
 * dialog client, then posts the page load to the WebView's queue so it runs after onCreate
 * returns. The fields are package-visible so the share and load helpers in this package can read
 * them.
 */
package com.allatia.finance.a0000.ui;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.allatia.finance.R;

/**
 * Web page screen. It loads the "web_url" extra, or the "html_content" extra inline when
 * "content_type" is "html", under the "web_title" extra; its share button shares the title and URL.
 */
public class WebView_baseA extends BaseActivity {
    Context context;
    WebView webView;
    String webUrl;
    String contentType;
    String htmlContent;
    String shareTitle;
    String shareUrl;
    /** Reported when the page is shared; empty reports nothing. */
    String shareEventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a0000_webview);
        context = this;
        webUrl = getIntent().getStringExtra("web_url");
        contentType = getIntent().getStringExtra("content_type");
        htmlContent = getIntent().getStringExtra("html_content");
        shareTitle = getIntent().getStringExtra("web_title");
        // The shared URL is the one that was loaded; for inline HTML it is whatever web_url held,
        // which may be null.
        shareUrl = webUrl;
        // A missing extra becomes "" rather than null.
        shareEventId = getIntent().hasExtra("share_event_id") ? getIntent().getStringExtra("share_event_id") : "";
        ((TextView) findViewById(R.id.title_textview)).setText(shareTitle);
        findViewById(R.id.web_share).setOnClickListener(new ShareClickListener(this));
        webView = (WebView) findViewById(R.id.web_view);
        // Without this, scripts on the loaded pages do not run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new JsChromeClient(this));
        webView.post(new WebLoadRunnable(this));
    }
}
