/*
 * Runs when the call dialog's confirm button is pressed, calling back into HelpActivity.callPhone
 * to open the dialer with the support number.
 */
package com.allatia.finance.a1008.ui;

import android.content.DialogInterface;

/*帮助中心拨号*/
class CallConfirmListener implements DialogInterface.OnClickListener {
    final HelpActivity activity;

    CallConfirmListener(HelpActivity helpActivity) {
        activity = helpActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.callPhone();
    }
}
