package com.allatia.finance.pricelist.fragment;

import android.support.v4.view.ViewPager;

import java.util.Map;

class PricelistPageListener implements ViewPager.OnPageChangeListener {

	PricelistPageListener(PricelistSlidingF fragment) {
		this.owner = fragment;
	}

	public void onPageScrollStateChanged(int i) {

	}

	/**
	 * This fires repeatedly while dragging. The newsPosition check reports each page only once.
	 */
	public void onPageScrolled(int i, float f, int j) {
		if (owner.newsPosition != i) {
			owner.configListener.onTitleChanged((String) ((Map) owner.tabList.get(i))
					.get("_name"));
			// Keys get "WEN_" in "flag_yb" mode and "MARKET_" otherwise. pageMode must be
			// non-null.
			if (PricelistSlidingF.pageMode.equals("flag_yb"))
				owner.configListener.onTabKeyChanged("WEN_"
						+ (String) ((Map) owner.tabList.get(i)).get("_key"));
			else
				owner.configListener.onTabKeyChanged("MARKET_"
						+ (String) ((Map) owner.tabList.get(i)).get("_key"));
			owner.newsPosition = i;
		}
	}

	public void onPageSelected(int i) {

	}

    final PricelistSlidingF owner;
}
