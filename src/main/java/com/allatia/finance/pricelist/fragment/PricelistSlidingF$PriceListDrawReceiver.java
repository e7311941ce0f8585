package com.allatia.finance.pricelist.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PricelistSlidingF$PriceListDrawReceiver extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    // This only acts on this action and outside "flag_yb" mode. drawerLayout is only set when the
    // drawer was wired.
    if (("[xxxxxx].a1006.receiver.close".equals(intent.getAction())) && (!PricelistSlidingF.pageMode.equals("flag_yb")))
    {
      if (PricelistSlidingF.drawerOpen)
        PricelistSlidingF.drawerLayout.i(PricelistSlidingF.drawerScrollView);
      else
        PricelistSlidingF.drawerLayout.h(PricelistSlidingF.drawerScrollView);
      // The same flip as in onClick, so the receiver and the buttons share one state.
      PricelistSlidingF.drawerOpen = PricelistSlidingF.drawerOpen ? false : true;
    }
  }
}
