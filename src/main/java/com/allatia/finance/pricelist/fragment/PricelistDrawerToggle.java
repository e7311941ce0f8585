/*
 * Mirrors the drawer state into the static PricelistSlidingF.drawerOpen flag once the base toggle
 * has handled the event. Each change is then forwarded to the owner's configListener.
 */
package com.allatia.finance.pricelist.fragment;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

class PricelistDrawerToggle extends ActionBarDrawerToggle {

	PricelistDrawerToggle(PricelistSlidingF fragment, Activity activity,
			DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.owner = fragment;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		// The flag is updated before notifying, so the listener and other readers of drawerOpen
		// agree. configListener must be non-null by the time the drawer moves.
		PricelistSlidingF.drawerOpen = false;
		Log.e("ZXK", "onDrawerClosed:" + PricelistSlidingF.drawerOpen);
		owner.configListener.onDrawerStateChanged(PricelistSlidingF.drawerOpen);
	}

	@Override
	public void onDrawerOpened(View drawerView) {

		super.onDrawerOpened(drawerView);
		// This is the opening counterpart of onDrawerClosed and sets the flag to true.
		PricelistSlidingF.drawerOpen = true;
		Log.e("ZXK", "onDrawerOpened:" + PricelistSlidingF.drawerOpen);
		owner.configListener.onDrawerStateChanged(PricelistSlidingF.drawerOpen);
	}

    final PricelistSlidingF owner;
}
