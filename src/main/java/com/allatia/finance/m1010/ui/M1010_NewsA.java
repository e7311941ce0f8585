/*
 * Shows one NewsListFragment whose "oid" argument is newsType, the key that fragment reads by
 * default.
 */
package com.allatia.finance.m1010.ui;

import android.os.Bundle;

import com.allatia.finance.R;
import com.allatia.finance.a0000.ui.BaseActivity;
import com.allatia.finance.m1010.fragment.NewsListFragment;

/**
 * MainA's news tab: the news list of newsType.
 */
public class M1010_NewsA extends BaseActivity {

    /** MainA sets it before the tab starts. */
    public static String newsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m1010_news_activity);
        Bundle bundle = new Bundle();
        bundle.putString("oid", newsType);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(bundle);
        // replace rather than add, so after recreation the restored list is swapped for a fresh
        // one with the current newsType instead of being doubled.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
