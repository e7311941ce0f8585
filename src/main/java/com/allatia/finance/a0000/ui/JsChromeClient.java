/*
 * Replaces WebView's own JavaScript alert and confirm boxes with native AlertDialogs built on the
 * hosting WebView_baseA's context. Each dialog hands the pending JsResult to a small listener
 * class that settles it when a button is pressed or the dialog is cancelled.
 */
package com.allatia.finance.a0000.ui;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 侦听js弹出框
 */
final class JsChromeClient extends WebChromeClient{
    final WebView_baseA activity;

    JsChromeClient(WebView_baseA activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult r) {
        new AlertDialog.Builder(activity.context).setTitle("提示：").setMessage(message).setPositiveButton(android.R.string.ok, new JsAlertListener(this, r)).setOnCancelListener(new JsCancelListener(this, r)).create().show();
        // Returning true tells WebView the alert is handled here, so it shows no dialog of its own
        // and waits until the JsResult is settled.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult r) {
        // OK confirms the result; Cancel and Back go to JsCancelListener.
        new AlertDialog.Builder(activity.context).setTitle("提示：").setMessage(message).setPositiveButton(android.R.string.ok, new JsConfirmListener(this, r)).setNegativeButton(android.R.string.cancel, new JsCancelListener(this, r)).setOnCancelListener(new JsCancelListener(this, r)).create().show();
        // Returning true likewise keeps WebView from showing its own box until one of the
        // listeners settles the result.
        return true;
    }


}
