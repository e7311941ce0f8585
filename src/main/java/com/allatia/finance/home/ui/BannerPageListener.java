/*
 * Keeps the top banner's caption, radio indicator and auto-advance timer in step with the page the
 * banner ViewPager shows, and switches pull-to-refresh off while the pager moves.
 */
package com.allatia.finance.home.ui;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class BannerPageListener implements ViewPager.OnPageChangeListener {
  private HomeListAdapter adapter;
  
  BannerPageListener(HomeListAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // Pull-to-refresh is on only while the pager is idle, and off during drags and settling.
    adapter.home.setRefreshEnabled(state == ViewPager.SCROLL_STATE_IDLE);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    adapter.home.slideTitleView.setText(adapter.home.topSlides.get(position).getTitle());
    // The indicator group must hold one radio button per slide, in slide order.
    RadioButton radioButton = (RadioButton) adapter.home.slideIndicator.getChildAt(position);
    radioButton.setChecked(true);

    // Removing any pending 273 before posting restarts the 8000 ms countdown, so a manual swipe is
    // not followed at once by an automatic advance.
    adapter.home.refreshHandler.removeMessages(273);
    adapter.home.refreshHandler.sendEmptyMessageDelayed(273, 8000);
  }
  
}
