/*
 * Keeps the static PricelistSlidingFB.drawerOpen flag in step with the drawer, after the base
 * toggle updates its own state. Each new open or closed state is forwarded to the owner's
 * listener.
 */
package com.allatia.finance.pricelist.fragment;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

class PricelistBDrawerToggle extends ActionBarDrawerToggle {

	PricelistBDrawerToggle(PricelistSlidingFB fragment, Activity activity,
			DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.owner = fragment;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		// The static flag is written before the listener runs, so code reading drawerOpen during
		// the callback sees the new state. The owner's listener must already be set.
		PricelistSlidingFB.drawerOpen = false;
		Log.e("ZXK", "onDrawerClosed:" + PricelistSlidingFB.drawerOpen);
		owner.listener.onDrawerStateChanged(PricelistSlidingFB.drawerOpen);
	}

	@Override
	public void onDrawerOpened(View drawerView) {

		super.onDrawerOpened(drawerView);
		// This mirrors onDrawerClosed, with the flag set to true.
		PricelistSlidingFB.drawerOpen = true;
		Log.e("ZXK", "onDrawerOpened:" + PricelistSlidingFB.drawerOpen);
		owner.listener.onDrawerStateChanged(PricelistSlidingFB.drawerOpen);
	}

	final PricelistSlidingFB owner;
}
