/*
 * Creates the pager pages of PricelistSlidingF, one QuoteListFragment for each entry of the
 * owner's tabList. Each page receives pageMode plus a selection, an "ex" value and a controller
 * name in its arguments, and the page title is the entry's "_name".
 */
package com.allatia.finance.pricelist.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

class PricelistPagerAdapter extends FragmentPagerAdapter {

	public PricelistPagerAdapter(PricelistSlidingF fragment, Fragment parent) {
		// Using the parent's child fragment manager keeps the pages scoped to the parent fragment.
		super(parent.getChildFragmentManager());
		this.owner = fragment;
	}

	public int getCount() {
		return owner.tabList != null ? owner.tabList.size() : 0;
	}

	/**
	 * A fragment created here is kept by FragmentPagerAdapter and not rebuilt, so its arguments
	 * stay as first set.
	 */
	public Fragment getItem(int position) {
		QuoteListFragment quoteListFragment = new QuoteListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("flag", PricelistSlidingF.pageMode);
		// the first tab and the custom tab show the user's own list
		if (position == 0 || "CUSTOM".equals(owner.tabList.get(position).get("_key"))) {
			// Every custom page rereads the stored value and also saves it in owner.selectedKey.
			owner.selectedKey = owner.loadStoredValue();
			Log.e("ZXK", "customs:" + owner.selectedKey);
			bundle.putString("selected", owner.selectedKey);
			bundle.putString("ex", "0");
			bundle.putString("controller", "custom");
		} else {
			// Non-custom tabs pass their "_key" as both the selection and "ex".
			bundle.putString("selected", owner.tabList.get(position).get("_key"));
			bundle.putString("ex", owner.tabList.get(position).get("_key"));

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
		return owner.tabList.get(position).get("_name");
	}

	final PricelistSlidingF owner;
}
