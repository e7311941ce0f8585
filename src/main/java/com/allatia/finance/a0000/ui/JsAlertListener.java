/*
 * OK-button handler for the JavaScript alert dialog that JsChromeClient builds; it confirms the
 * pending JsResult so the page's script continues.
 */
package com.allatia.finance.a0000.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertListener implements DialogInterface.OnClickListener{
    final JsResult jsResult;
    final JsChromeClient owner;

    JsAlertListener(JsChromeClient owner, JsResult jsResult) {
        this.owner = owner;
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        jsResult.confirm();
    }
}
