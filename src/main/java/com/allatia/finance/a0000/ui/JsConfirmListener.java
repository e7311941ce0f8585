package com.allatia.finance.a0000.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {
    final JsResult jsResult;
    final JsChromeClient owner;

    JsConfirmListener(JsChromeClient owner, JsResult jsResult) {
        this.owner = owner;
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // OK answers the page's confirm() with true.
        jsResult.confirm();
    }
}
