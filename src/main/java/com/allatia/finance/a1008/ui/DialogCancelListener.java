/*
 * Negative button of the call dialog; it only cancels the dialog and keeps the activity reference
 * without using it.
 */
package com.allatia.finance.a1008.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final HelpActivity activity;

    DialogCancelListener(HelpActivity helpActivity) {
        activity = helpActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
