/*
 * On every broadcast it asks NetworkHelper whether a connected active network exists and, when
 * none does, shows a short toast; the intent's contents are not read.
 */
package com.allatia.finance.a0000.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.allatia.finance.a0000.c.NetworkHelper;

/**
 * Tells the user when a connectivity change leaves no network.
 */
public class MyNetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkHelper.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络连接已断开", Toast.LENGTH_SHORT).show();
        }
    }
}
