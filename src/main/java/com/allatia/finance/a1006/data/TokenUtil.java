/*
 * Reads the device token through PrefsHelper using the application context, so callers need no
 * context.
 */
package com.allatia.finance.a1006.data;

import com.allatia.finance.MyApplication;
import com.allatia.finance.mxxxx.util.PrefsHelper;

/**
 * The stored push device token.
 */
public class TokenUtil {

    /** The token, or fallback when none is stored. */
    public static String getToken(String fallback) {
        String token = PrefsHelper.getDeviceToken(MyApplication.getContext());
        // An empty stored token counts as none.
        return token.isEmpty() ? fallback : token;
    }
}
