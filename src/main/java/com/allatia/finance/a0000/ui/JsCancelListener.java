/*
 * Cancel handler for a page's JavaScript dialog: both the Cancel button and a dismissal cancel the
 * held JsResult, so the page's dialog call gets its answer either way.
 */
package com.allatia.finance.a0000.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    /**
     * The pending dialog result that this listener answers.
     */
    final JsResult jsResult;
    final JsChromeClient owner;

    JsCancelListener(JsChromeClient owner, JsResult jsResult) {
        this.owner = owner;
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel answers the page's confirm() with false.
        jsResult.cancel();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back dismisses the dialog as Cancel does, so the page's script is not left waiting.
        jsResult.cancel();
    }
}
