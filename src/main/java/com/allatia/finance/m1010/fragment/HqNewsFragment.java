/*
 * Changes only idKey, so onResume builds the feed URL from excode.
 */
package com.allatia.finance.m1010.fragment;

/**
 * The market news of the exchange named by the "excode" argument.
 */
public class HqNewsFragment extends NewsListFragment {

    public HqNewsFragment() {
        idKey = "excode";
    }
}
