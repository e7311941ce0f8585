/*
 * Drives Line_k_Fragment's static chart: 902 calls refreshChart, and 903 stores a PriceEvent as
 * latestEvent and charts it only when its code equals Line_k_Fragment.code.
 */
package com.allatia.finance.pricelist.fragment;

import android.os.Handler;
import android.os.Message;

import com.allatia.finance.a1006.data.PriceEvent;

final class LineKHandler extends Handler{
	@Override
	public void handleMessage(Message msg) {
			switch(msg.what) {
			case 902:
				Line_k_Fragment.refreshChart();
				break;
			case 903:
				// Null events and events without a code are dropped before the comparison.
				if(msg.obj==null)
					return;
				if(((PriceEvent)msg.obj).getCode()==null)					
					return;				
				if(Line_k_Fragment.code.equals(((PriceEvent)msg.obj).getCode())){
					Line_k_Fragment.latestEvent = (PriceEvent)msg.obj;
					Line_k_Fragment.updateChart(Line_k_Fragment.latestEvent);
				}
				break;
			}
		}
	}
