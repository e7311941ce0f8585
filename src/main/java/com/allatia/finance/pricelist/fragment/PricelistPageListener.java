/*
 * Tells the configListener of PricelistSlidingF which tab the pager has moved to. It passes the
 * tab's "_name" as the title and its "_key", with a prefix, as the tab key.
 */
package com.allatia.finance.pricelist.fragment;

import android.support.v4.view.ViewPager;

class PricelistPageListener implements ViewPager.OnPageChangeListener {

	PricelistPageListener(PricelistSlidingF fragment) {
		this.owner = fragment;
	}

	public void onPageScrollStateChanged(int state) {

	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// newsPosition filters the repeated scroll callbacks down to one report per change of
		// position. Key "X" is sent as "WEN_X" when pageMode is "flag_yb", and as "MARKET_X"
		// otherwise. pageMode must not be null.
		if (owner.newsPosition != position) {
			owner.configListener.onTitleChanged(owner.tabList.get(position).get("_name"));
			if (PricelistSlidingF.pageMode.equals("flag_yb"))
				owner.configListener.onTabKeyChanged("WEN_"
						+ owner.tabList.get(position).get("_key"));
			else
				owner.configListener.onTabKeyChanged("MARKET_"
						+ owner.tabList.get(position).get("_key"));
			owner.newsPosition = position;
		}
	}

	public void onPageSelected(int position) {

	}

    final PricelistSlidingF owner;
}
