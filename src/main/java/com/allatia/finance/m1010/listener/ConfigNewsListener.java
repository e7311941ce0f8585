/*
 * Tab_PriceListA's implementation sets its title text, logs the key as an analytics event, and
 * relabels the drawer button.
 */
package com.allatia.finance.m1010.listener;

/**
 * Implemented by the activity hosting a price-list fragment, which reports its page and drawer
 * changes here.
 */
public interface ConfigNewsListener {
    void onTitleChanged(String title);

    void onTabKeyChanged(String key);

    void onDrawerStateChanged(boolean open);
}
