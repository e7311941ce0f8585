/*
 * Shared DecimalFormat instances with a fixed count of fraction digits; the 0s in each pattern
 * pad, so 1.5 through decimals3 gives "1.500".
 */
package com.allatia.finance.a0000.format;

import java.text.DecimalFormat;

/**
 * Price formats with 0 to 4 decimals, picked by a quote's "decimal" setting.
 */
public class DecimalFormats {
    public static final DecimalFormat decimals0 = new DecimalFormat("0");
    public static final DecimalFormat decimals1 = new DecimalFormat("0.0");
    public static final DecimalFormat decimals2 = new DecimalFormat("0.00");
    public static final DecimalFormat decimals3 = new DecimalFormat("0.000");
    public static final DecimalFormat decimals4 = new DecimalFormat("0.0000");
}
