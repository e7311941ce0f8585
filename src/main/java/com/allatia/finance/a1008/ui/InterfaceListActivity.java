/*
 * Hosts NewsFragment for one of two report feeds. The caller passes the feed base url as the
 * "fronturl" extra, which is stored in NewsFragment's static baseUrl before the fragment is
 * created. The title comes from comparing that url with one fixed address; any other value, null
 * included, gets the second title.
 */
package com.allatia.finance.a1008.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.TextView;

import com.allatia.finance.R;
import com.allatia.finance.a1008.news.NewsFragment;
import com.allatia.finance.a0000.ui.BaseActivity;

/*策略报告/帮你解盘*/
public class InterfaceListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2_activity_for_interface_list);

        Intent intent = getIntent();
        String url = intent.getStringExtra("fronturl");

        TextView tv = (TextView) findViewById(R.id.interface_title);
        // A missing extra leaves baseUrl as the last screen set it.
        if (url != null) {
            NewsFragment.baseUrl = url;
        }

        if ("http://www.finance-news.example/api/materials/20160104223019RP/page/".equals(url))
            tv.setText("策略报告");
        else
            tv.setText("帮你解盘");
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction tx = manager.beginTransaction();
        NewsFragment f = new NewsFragment();
        tx.replace(R.id.interface_container, f);
        tx.commit();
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
}
