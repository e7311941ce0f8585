/*
 * Negative button of the consult dialog; it cancels the dialog like DialogCancelListener and does
 * not use the stored activity.
 */
package com.allatia.finance.a1008.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {


    final HelpActivity activity;

    DialogDismissListener(HelpActivity helpActivity) {
        activity = helpActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
