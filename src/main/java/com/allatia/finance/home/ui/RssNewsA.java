/*
 * Hosts one news list chosen from the launching intent, with the intent's "name" extra as its
 * title. onCreate places exactly one fragment into R.id.container: HqNewsFragment when "excode" is
 * present, else ColumnNewsFragment when "cid" is present, else NewsListFragment keyed by "oid".
 * Each fragment also gets a "news_column" value naming the column it serves. The Up button
 * finishes the activity, and pause and resume are reported to MobclickAgent.
 */
package com.allatia.finance.home.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.allatia.finance.R;
import com.allatia.finance.a0000.b.DataLoadListener;
import com.allatia.finance.a0000.ui.BaseActivity;
import com.allatia.finance.m1010.fragment.ColumnNewsFragment;
import com.allatia.finance.m1010.fragment.HqNewsFragment;
import com.allatia.finance.m1010.fragment.NewsListFragment;

public class RssNewsA extends BaseActivity implements DataLoadListener {

    private String oid;
    private String newsName;

    /**
     * DataLoadListener callbacks are left empty, so the start and end of a fragment's load change
     * nothing in this activity.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.a_rssnews);
        TextView titleView = (TextView) findViewById(R.id.title_textview);
        String excode = getIntent().getStringExtra("excode");
        newsName = getIntent().getStringExtra("name");
        titleView.setText(newsName);

        // excode takes precedence over cid, and cid over oid; only the first one present decides
        // which fragment is shown.
        if(excode == null) {
            if(getIntent().getStringExtra("cid") != null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ColumnNewsFragment fragment = new ColumnNewsFragment();
                // The intent's own extras are reused, so the fragment also sees cid, name and
                // every other extra; they cannot be null here because cid was just read from them.
                Bundle bundle = getIntent().getExtras();
                bundle.putString("news_column", "column_hq_news_yb");
                fragment.setArguments(bundle);
                ft.replace(R.id.container, fragment);
                ft.commit();
            } else {
                oid = getIntent().getStringExtra("oid");
                // Unlike the other branches, only oid and the column go to the fragment; oid is
                // null when the intent lacks it.
                Bundle bundle = new Bundle();
                bundle.putString("oid", oid);
                bundle.putString("news_column", "0");
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                NewsListFragment fragment = new NewsListFragment();
                fragment.setArguments(bundle);
                ft.replace(R.id.container, fragment);
                ft.commit();
            }

        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            HqNewsFragment fragment = new HqNewsFragment();
            // Non-null because excode was read from these same extras.
            Bundle bundle = getIntent().getExtras();
            bundle.putString("news_column", "column_hq_news");
            fragment.setArguments(bundle);
            ft.replace(R.id.container, fragment);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // true marks the Up press as handled; any other item keeps the superclass result.
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the onResume call so each visit to this screen is reported as a paired start and
        // end.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
