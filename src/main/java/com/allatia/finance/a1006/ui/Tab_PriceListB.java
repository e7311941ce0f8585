/*
 * Reuses Tab_PriceListA's screen, broadcast wiring and callbacks, overriding only the two hooks
 * that pick the fragment and its receiver.
 */
package com.allatia.finance.a1006.ui;

import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.allatia.finance.pricelist.fragment.PricelistSlidingFB;

/**
 * MainA's fifth tab: Tab_PriceListA's screen hosting PricelistSlidingFB in the mode listType.
 */
public class Tab_PriceListB extends Tab_PriceListA {
    /**
     * Hides the parent's listType, so each tab keeps its own mode.
     */
    public static String listType;

    @Override
    Fragment createList(Toolbar toolbar) {
        PricelistSlidingFB.mode = listType;
        PricelistSlidingFB.toolbar = toolbar;
        return new PricelistSlidingFB();
    }

    @Override
    BroadcastReceiver createReceiver() {
        return new PricelistSlidingFB.PriceListDrawReceiver();
    }
}
