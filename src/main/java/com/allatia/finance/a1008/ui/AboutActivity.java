/*
 * Sets up the About screen: a toolbar with an up arrow and no title, and the version name from
 * VersionInfo in the help_warn text. A tap on the information row opens the website in a browser.
 * onClick takes a View and is public, the form a layout's android:onClick needs, and it handles
 * only that row's id.
 */
package com.allatia.finance.a1008.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.allatia.finance.R;
import com.allatia.finance.a0000.util.VersionInfo;
import com.allatia.finance.a0000.ui.BaseActivity;

/*关于我们*/
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.top_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        // getSupportActionBar returns the toolbar just passed to setSupportActionBar, so it is not
        // null here.
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowTitleEnabled(false);

        VersionInfo versionInfo = new VersionInfo();
        String versionName = versionInfo.getVersionName();
        Log.d("ZXK", "versionName:" + versionName);
        TextView versionText = (TextView) findViewById(R.id.help_warn);
        versionText.setText(versionName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow just finishes this activity, returning to whatever screen
            // started it.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ry_about_information:
                Intent webIntent = new Intent();
                webIntent.setAction(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse("http://www.finance-news.example"));
                startActivity(webIntent);
                break;
        }
    }
}
