/*
 * Inherits BannerTouchListener's onTouch unchanged; only the class differs.
 */
package com.allatia.finance.home.ui;

/**
 * The same hand-over of the drag, for the ad pager.
 */
class TabTouchListener extends BannerTouchListener {

  TabTouchListener(HomeListAdapter adapter) {
    super(adapter);
  }
}
