/*
 * On every resume, rebuilds NewsFragment's shared baseUrl from the argument under idKey;
 * subclasses change only that key in their constructors.
 */
package com.allatia.finance.m1010.fragment;

import com.allatia.finance.a1008.news.NewsFragment;

/**
 * The news list of the material named by the "oid" argument.
 */
public class NewsListFragment extends NewsFragment {

    /** The argument that names the material. */
    String idKey = "oid";

    @Override
    public void onResume() {
        // baseUrl is shared by every news list: while this one is shown, its loads use its own feed.
        baseUrl = "http://www.finance-app.example/api/materials/" + getArguments().getString(idKey) + "/page/";
        // Called last so NewsFragment's resume already sees this list's URL.
        super.onResume();
    }
}
