/*
 * Reuses JsAlertListener's OK handling for confirm dialogs, so OK makes the page's confirm() come
 * back true.
 */
package com.allatia.finance.a0000.ui;

import android.webkit.JsResult;

/**
 * OK of a page's confirm(): it confirms the result, as OK of an alert does.
 */
class JsConfirmListener extends JsAlertListener {

    JsConfirmListener(JsChromeClient owner, JsResult jsResult) {
        super(owner, jsResult);
    }
}
