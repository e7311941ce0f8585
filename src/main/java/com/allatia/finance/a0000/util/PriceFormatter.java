/*
 * Parses price strings with Float.parseFloat and formats unix-second times in the device's default
 * time zone.
 */
package com.allatia.finance.a0000.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads the quote server's price texts and turns its times (unix seconds) into HH:mm:ss.
 */
public class PriceFormatter {
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public float parsePrice(String price) {
        return Float.parseFloat(price);
    }

    public String formatTime(String time) {
        // Example: "3600" becomes 3,600,000 ms, one hour after the epoch, shown in local time.
        return timeFormat.format(new Date(Long.parseLong(time) * 1000L));
    }
}
