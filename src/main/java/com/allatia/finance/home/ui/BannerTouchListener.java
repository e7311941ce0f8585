/*
 * Hands horizontal drags to the pager: while a touch is down or moving, the parent stops
 * intercepting and refresh is switched off; any other action undoes both.
 */
package com.allatia.finance.home.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * While a finger is on the banner pager, the list and the pull-to-refresh leave the horizontal drag
 * to the pager.
 */
class BannerTouchListener implements View.OnTouchListener {
  final HomeListAdapter adapter;

  BannerTouchListener(HomeListAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    boolean dragging = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
    v.getParent().requestDisallowInterceptTouchEvent(dragging);
    adapter.home.setRefreshEnabled(!dragging);
    // Returning false leaves the event to the pager's own touch handling.
    return false;
  }
}
