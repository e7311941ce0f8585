/*
 * Static entry points that screens call to leave the app, to open a screen after logging an
 * analytics event, or to open a URL in WebView_baseA. The last works by passing the web_url and
 * web_title extras that WebView_baseA reads.
 */
package com.allatia.finance.a0000.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.allatia.finance.a0000.ui.WebView_baseA;
import com.umeng.analytics.MobclickAgent;

/**
 * App-wide navigation: closing the app, starting a screen with its analytics event, and opening
 * links and articles in WebView_baseA.
 */
public class AppExitHelper {
    static final String ARTICLE_URL = "http://www.finance-app.example/article/";

    /** Closes every activity of the app's task. */
    public static void exit(Activity activity) {
        activity.finishAffinity();
    }

    public static void launch(Activity activity, String eventKey, Class<?> screen) {
        // The event, keyed by the caller's key, is logged before the screen starts.
        MobclickAgent.onEvent(activity, eventKey);
        activity.startActivity(new Intent(activity, screen));
    }

    public static void openLink(Context context, String title, String url) {
        Intent intent = new Intent(context, WebView_baseA.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        context.startActivity(intent);
    }

    public static void openTrackedLink(Context context, String eventKey, String title, String url) {
        // Logs the event first, then opens the link exactly as openLink does.
        MobclickAgent.onEvent(context, eventKey);
        openLink(context, title, url);
    }

    /** Opens the article page of the app server for that id. */
    public static void openArticle(Activity activity, String type, String title, String time, String imageUrl, String id) {
        // Example: id 42 loads the page ending in article/42.html, titled with the given title.
        openLink(activity, title, ARTICLE_URL + id + ".html");
    }
}
