/*
 * Callback for live quotes; because it runs on a background thread, implementers must post any UI
 * work to the main thread.
 */
package com.allatia.finance.a0000.listener;

import com.allatia.finance.a1006.data.PriceEvent;

/**
 * Receives each new live quote of the code that a QuoteUpdater follows. It is called on the
 * updater's background thread.
 */
public interface OnUDPListener {
    void onPriceEvent(PriceEvent event);
}
