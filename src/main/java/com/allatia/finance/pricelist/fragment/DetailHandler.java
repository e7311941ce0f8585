/*
 * Routes messages to its QuoteDetailFragment: 903 passes the PriceEvent in msg.obj to
 * onQuoteReceived, 915 and 916 each show a short toast on the owner's activity, and other codes
 * are ignored.
 */
package com.allatia.finance.pricelist.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.allatia.finance.a1006.data.PriceEvent;

class DetailHandler extends Handler {
	
	final QuoteDetailFragment owner;
	DetailHandler(QuoteDetailFragment owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 903:
			PriceEvent event = (PriceEvent)msg.obj;
			owner.onQuoteReceived(event);
			break;
		case 915:
			Toast.makeText(owner.getActivity(), "已添加到我的自选中。", Toast.LENGTH_SHORT).show();
			break;
		case 916:
			Toast.makeText(owner.getActivity(), "我的自选中已有此项。", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
