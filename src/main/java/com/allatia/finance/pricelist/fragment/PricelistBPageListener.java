package com.allatia.finance.pricelist.fragment;

import android.support.v4.view.ViewPager;

import java.util.Map;

/**
 * This fires repeatedly while dragging. The position check reports each page only once.
 */
class PricelistBPageListener implements ViewPager.OnPageChangeListener {

	PricelistBPageListener(PricelistSlidingFB fragment) {
		this.owner = fragment;
	}

	public void onPageScrollStateChanged(int i) {

	}

	public void onPageScrolled(int i, float f, int j) {
		if (owner.position != i) {
			owner.listener.onTitleChanged((String) ((Map) owner.tabItems.get(i))
					.get("_name"));
			// Keys get "WEN_" in "flag_yb" mode and "MARKET_" otherwise. mode must be non-null.
			if (PricelistSlidingFB.mode.equals("flag_yb"))
				owner.listener.onTabKeyChanged("WEN_"
						+ (String) ((Map) owner.tabItems.get(i)).get("_key"));
			else
				owner.listener.onTabKeyChanged("MARKET_"
						+ (String) ((Map) owner.tabItems.get(i)).get("_key"));
			owner.position = i;
		}
	}

	public void onPageSelected(int i) {

	}

	final PricelistSlidingFB owner;
}
