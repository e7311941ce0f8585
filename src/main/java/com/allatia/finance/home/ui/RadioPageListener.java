/*
 * Keeps a radio button group in step with a ViewPager by checking the button at the selected
 * page's index, and switches the home screen's pull-to-refresh off while the pager moves.
 */
package com.allatia.finance.home.ui;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class RadioPageListener implements ViewPager.OnPageChangeListener {
  private HomeListAdapter adapter;
  private RadioGroup group;
  
  RadioPageListener(HomeListAdapter adapter, RadioGroup group) {
    super();
    this.adapter = adapter;
    this.group = group;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // Pull-to-refresh is on only while the pager is idle.
    adapter.home.setRefreshEnabled(state == ViewPager.SCROLL_STATE_IDLE);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // The group must hold one button per page, in page order.
    RadioButton radioButton = (RadioButton) group.getChildAt(position);
    radioButton.setChecked(true);
  }
  
}
