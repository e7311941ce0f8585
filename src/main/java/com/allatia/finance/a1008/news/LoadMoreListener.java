/*
 * Handles a tap on the list footer: it shows the footer spinner, moves the fragment to the next
 * page and requests it.
 */
package com.allatia.finance.a1008.news;

import android.view.View;

class LoadMoreListener implements View.OnClickListener {

    final NewsFragment fragment;
    LoadMoreListener(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showFooterLoading();
        fragment.page++;
        fragment.loadNews(fragment.page);
    }
}
