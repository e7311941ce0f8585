/*
 * Reacts to each tab switch in MainA by applying that tab's background and status bar style,
 * logging an analytics event, and resetting the static list or news type that some tab screens
 * read. suppressDrawer is set first and cleared only for tab1, so the drawer can be opened only on
 * the home tab.
 */
package com.allatia.finance.a0000.ui;

import android.widget.TabHost;

import com.umeng.analytics.MobclickAgent;
import com.allatia.finance.a1006.ui.Tab_PriceListA;
import com.allatia.finance.a1006.ui.Tab_PriceListB;
import com.allatia.finance.m1010.ui.M1010_NewsA;

/**
 * Tab切换监听器
 */
class TabChangeListener implements TabHost.OnTabChangeListener {
    final MainA activity;

    TabChangeListener(MainA activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {

        // Set before the tag checks, so an unknown tag also leaves the drawer suppressed.
        MainA.suppressDrawer = true;

        // 首页
        if ("tab1".equals(tabId)) {
            activity.applyDefaultStyle(tabId);
            MainA.suppressDrawer = false;
            MobclickAgent.onEvent(activity, "HOME");
        }
        //交易行情
        else if ("tab2".equals(tabId)) {
            activity.applyHighlightStyle(tabId);
            MobclickAgent.onEvent(activity, "MARKET");
            // Restores the same value initTabs sets before the tab is shown.
            Tab_PriceListA.listType = "hq";
        }
        else if ("tab3".equals(tabId)) {
            activity.applyDefaultStyle(tabId);
            MobclickAgent.onEvent(activity, "NEWS");
            M1010_NewsA.newsType = "1";
        }
//            日历
        else if ("tab4".equals(tabId)) {
            activity.applyDefaultStyle(tabId);
            MobclickAgent.onEvent(activity, "CALENDAR");
        }
//            我的
        else if ("tab5".equals(tabId)) {
            activity.applyHighlightStyle(tabId);
            Tab_PriceListB.listType = "hq";
            MobclickAgent.onEvent(activity, "WO");
        }
    }

}
