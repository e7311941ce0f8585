/*
 * Handles two message codes for Line_time_Fragment on the thread whose Looper it was created on.
 * Code 902 redraws the chart from lastData, and 903 redraws it from the PriceEvent carried in the
 * message.
 */
package com.allatia.finance.pricelist.fragment;

import android.os.Handler;
import android.os.Message;

import com.allatia.finance.a1006.data.PriceEvent;

final class LineTimeHandler extends Handler {

    LineTimeHandler() {
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 902:
                Line_time_Fragment.refreshChart(Line_time_Fragment.lastData);
                break;

            case 903:
                // only apply data that belongs to the currently shown code
                if (message.obj != null
                        && ((PriceEvent) message.obj).getCode() != null) {
                    // A non-null currentCode is required here, and an event for any other code is
                    // dropped without a redraw.
                    if (Line_time_Fragment.currentCode
                            .equals(((PriceEvent) message.obj).getCode()))
                        Line_time_Fragment.refreshChart((PriceEvent) message.obj);
                }
                break;

            default:
                break;
        }
    }
}
