package com.allatia.finance.home.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

/**
 * Two pages, each a new AdBannerFragment given its position through arguments.
 */
class HomePagerAdapter extends FragmentPagerAdapter {
  FragmentManager fragmentManager;
  private Tab_Home2015A home;
  
  public HomePagerAdapter(Tab_Home2015A home, FragmentManager fm) {
    super(fm);
    this.home = home;
    this.fragmentManager = fm;
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public Fragment getItem(int position) {
    Fragment fragment = new AdBannerFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("position", position);
    fragment.setArguments(bundle);
    return fragment;
  }
  
  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes notifyDataSetChanged rebuild every page.
    return POSITION_NONE;
  }
  
  @Override
  public CharSequence getPageTitle(int position) {
    return position + "";
  }
  
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Builds a fresh fragment each time and swaps it in under the tag of the one the base class
    // found or created. The base class's transaction is committed first, so that fragment is in
    // place to be removed and is not added again later.
    AdBannerFragment fragment = (AdBannerFragment) getItem(position);
    Bundle bundle = new Bundle();
    bundle.putInt("position", position);
    fragment.setArguments(bundle);
    try {
      Fragment existing = (Fragment) super.instantiateItem(container, position);
      finishUpdate(container);
      String tag = existing.getTag();
      FragmentTransaction ft = fragmentManager.beginTransaction();
      ft.remove(existing);
      ft.add(container.getId(), fragment, tag);
      ft.attach(fragment);
      ft.commit();
      // Runs the swap now so the fragment is attached before it is returned; on any failure it is
      // returned unattached.
      fragmentManager.executePendingTransactions();
    } catch (Exception e) {
      
    }
    return fragment;
  }
  
  @Override
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();
  }
  
}
