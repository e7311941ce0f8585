/*
 * Runs when the consult dialog's confirm button is pressed. It opens a QQ chat with the account in
 * R.string.qq through an mqqwpa url, or shows a toast saying QQ is not installed.
 */
package com.allatia.finance.a1008.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tencent.tauth.Tencent;
import com.allatia.finance.R;

/*帮助中心联系QQ*/
class ConsultListener implements DialogInterface.OnClickListener {

    final HelpActivity activity;
    final Tencent qqApi;

    ConsultListener(HelpActivity helpActivity, Tencent tencent) {
        activity = helpActivity;
        qqApi = tencent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            // A null API object and a failed startActivity, e.g. when no app handles the mqqwpa
            // scheme, both end in the same toast.
            if (qqApi != null) {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin="
                        + activity.getResources().getString(R.string.qq);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                Toast.makeText(activity.getToastContext(), "客户端未安装QQ", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity.getToastContext(), "客户端未安装QQ", Toast.LENGTH_SHORT).show();
        }
    }
}
