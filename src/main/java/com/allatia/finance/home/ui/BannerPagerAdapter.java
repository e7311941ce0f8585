/*
 * Pager adapter for the home screen's top banner built on a fixed list of prebuilt page views.
 * Each view is added to the pager when requested and removed when discarded. Each page also gets a
 * BannerItemClickListener tied to its slide index.
 */
package com.allatia.finance.home.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
  private List<View> pageViews;

  /**
   * Home screen whose topSlides list the click listeners read.
   */
  final Tab_Home2015A home;
  
  public BannerPagerAdapter(Tab_Home2015A home, List<View> pageViews) {
    this.home = home;
    this.pageViews = pageViews;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(pageViews.get(position));
  }

  @Override
  public int getCount() {
    return pageViews.size();
  }

  @Override
  public Object instantiateItem(View container, int position) {
    ((ViewPager) container).addView(pageViews.get(position));

    // 分别给每张ViewPager添加点击事件
    pageViews.get(position).setOnClickListener(
        new BannerItemClickListener(this, position));

    return pageViews.get(position);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {

    // Pages are the views themselves, so an identity check matches a page to its key.
    return view == object;
  }
  
}
