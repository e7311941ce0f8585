/*
 * Builds the help screen, whose onClick routes two buttons to confirmation dialogs. One dialog
 * then opens the phone dialer with phoneNumber, and the other opens a QQ chat through
 * ConsultListener. The buttons of each dialog are small listener classes that call back into this
 * activity.
 */
package com.allatia.finance.a1008.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.tencent.tauth.Tencent;
import com.allatia.finance.R;
import com.allatia.finance.a0000.ui.BaseActivity;

/*帮助中心*/
public class HelpActivity extends BaseActivity {

    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);
        Toolbar toolbar = (Toolbar) findViewById(R.id.top_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowTitleEnabled(false);
        // showCallDialog and callPhone both read this, so it is set in onCreate before either can
        // run.
        phoneNumber = "4000000000 ";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showCallDialog() {
        // The later setCancelable(true) replaces the earlier false, so the back key can close this
        // dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage("\n      确定拨打技术支持电话：\n      \n      " + phoneNumber + " 吗？\n")
                .setCancelable(false).setPositiveButton("好", new CallConfirmListener(this))
                .setNegativeButton("取消", new DialogCancelListener(this)).setCancelable(true).create();

        dialog.show();
    }

    private void showConsultDialog() {
        // A new Tencent instance is made for each dialog; ConsultListener only checks it for null.
        Tencent qqApi = Tencent.createInstance("[xxxxxx]", this);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("\n      有问题需要咨询客服？\n      ")
                .setCancelable(false).setPositiveButton("咨询", new ConsultListener(this, qqApi))
                .setNegativeButton("取消", new DialogDismissListener(this)).setCancelable(true).create();
        dialog.show();
    }

    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.call_phone_button:

                showCallDialog();
                break;

            case R.id.consult_button:

                showConsultDialog();
                break;
        }
    }

    /**
     * ACTION_DIAL only fills the number into the dialer, so no call permission is needed; a device
     * with no dialer throws from startActivity, answered with a toast.
     */
    final void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "(｡•ˇ‸ˇ•｡) 您的设备貌似不能打电话...", Toast.LENGTH_SHORT).show();
        }
    }

}
