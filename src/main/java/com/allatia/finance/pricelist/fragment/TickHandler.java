/*
 * Routes messages to Line_tick_Fragment2's static members: 111 refreshes its adapter when one
 * exists, and 903 hands the PriceEvent to updateQuote.
 */
package com.allatia.finance.pricelist.fragment;

import android.os.Handler;
import android.os.Message;

import com.allatia.finance.a1006.data.PriceEvent;

final class TickHandler extends Handler{
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 111:
			if (Line_tick_Fragment2.adapter != null) {
				Line_tick_Fragment2.adapter.notifyDataSetChanged();
			}
			break;
		case 903:
			Line_tick_Fragment2.updateQuote((PriceEvent)msg.obj);
			break;
		}
	}
}
