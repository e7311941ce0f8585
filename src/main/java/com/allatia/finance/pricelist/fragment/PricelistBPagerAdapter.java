/*
 * Supplies the PricelistSlidingFB pager with one new QuoteListFragment per entry of the owner's
 * tabItems. Each page gets an arguments bundle with the mode, a selection, an "ex" value and a
 * controller name, and each tab title is the entry's "_name".
 */
package com.allatia.finance.pricelist.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

class PricelistBPagerAdapter extends FragmentPagerAdapter {

	public PricelistBPagerAdapter(PricelistSlidingFB fragment,
			Fragment parent) {
		// Pages are held by the parent's child fragment manager, so they follow the parent
		// fragment's lifecycle.
		super(parent.getChildFragmentManager());
		this.owner = fragment;
	}

	public int getCount() {
		return owner.tabItems != null ? owner.tabItems.size() : 0;
	}

	/**
	 * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so later
	 * changes reach only newly created pages.
	 */
	public Fragment getItem(int position) {
		QuoteListFragment quoteListFragment = new QuoteListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("flag", PricelistSlidingFB.mode);
		// the first tab and the custom tab show the user's own list
		if (position == 0 || "CUSTOM".equals(owner.tabItems.get(position).get("_key"))) {
			// The stored value is reread for each custom page and kept in owner.selectedCode as
			// well.
			owner.selectedCode = owner.readStoredValue();
			Log.e("ZXK", "customs:" + owner.selectedCode);
			bundle.putString("selected", owner.selectedCode);
			bundle.putString("ex", "0");
			bundle.putString("controller", "custom");
		} else {
			// Other tabs use their own "_key" as both the selection and the "ex" value.
			bundle.putString("selected", owner.tabItems.get(position).get("_key"));
			bundle.putString("ex", owner.tabItems.get(position).get("_key"));

			bundle.putString("controller", "list");
		}
		quoteListFragment.setArguments(bundle);
		return quoteListFragment;
	}

	@Override
	public int getItemPosition(Object object) {

		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return owner.tabItems.get(position).get("_name");
	}

	final PricelistSlidingFB owner;
}
