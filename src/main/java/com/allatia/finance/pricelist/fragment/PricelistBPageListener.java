/*
 * Reports page changes of the PricelistSlidingFB pager to the owner's listener. It sends the new
 * tab's name as a title and its key, with a prefix, as the tab key.
 */
package com.allatia.finance.pricelist.fragment;

import android.support.v4.view.ViewPager;

class PricelistBPageListener implements ViewPager.OnPageChangeListener {

	PricelistBPageListener(PricelistSlidingFB fragment) {
		this.owner = fragment;
	}

	public void onPageScrollStateChanged(int state) {

	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// onPageScrolled fires many times during one swipe, and comparing against owner.position
		// sends each change once. For example, key "X" goes out as "WEN_X" in mode "flag_yb" and
		// as "MARKET_X" otherwise. The mode must be non-null.
		if (owner.position != position) {
			owner.listener.onTitleChanged(owner.tabItems.get(position).get("_name"));
			if (PricelistSlidingFB.mode.equals("flag_yb"))
				owner.listener.onTabKeyChanged("WEN_"
						+ owner.tabItems.get(position).get("_key"));
			else
				owner.listener.onTabKeyChanged("MARKET_"
						+ owner.tabItems.get(position).get("_key"));
			owner.position = position;
		}
	}

	public void onPageSelected(int position) {

	}

	final PricelistSlidingFB owner;
}
