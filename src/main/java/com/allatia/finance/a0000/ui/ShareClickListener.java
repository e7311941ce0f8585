/*
 * Share-button handler for WebView_baseA: it logs an analytics event when the screen has a share
 * event id, then shares the page's title and URL through AdManager.
 */
package com.allatia.finance.a0000.ui;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.allatia.finance.a0000.util.AdManager;

class ShareClickListener implements View.OnClickListener{
    final WebView_baseA activity;

    ShareClickListener(WebView_baseA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty shareEventId skips only the event; the share still happens.
        if (!"".equals(activity.shareEventId)) {
            MobclickAgent.onEvent(activity, activity.shareEventId);
        }
        new AdManager().share(activity, activity.shareTitle, activity.shareUrl);
    }
}
