/*
 * Changes only idKey, so onResume builds the feed URL from cid.
 */
package com.allatia.finance.m1010.fragment;

/**
 * The news list of the column named by the "cid" argument.
 */
public class ColumnNewsFragment extends NewsListFragment {

    public ColumnNewsFragment() {
        idKey = "cid";
    }
}
