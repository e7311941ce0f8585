/*
 * Opens the detail screen for a tapped row. It checks the position, marks the item read, and
 * passes its url to NewsListDetail through that class's static field before starting it.
 */
package com.allatia.finance.a1008.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.allatia.finance.a1008.ui.NewsListDetail;

/*资讯详情*/
class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsFragment fragment;

    NewsItemClickListener(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Skips positions outside the list, such as the footer row, whose position equals
        // newsList.size().
        if (fragment.newsList.size() > position && position >= 0) {
            fragment.needReload = 1;
            NewsListDetail.url = fragment.newsList.get(position).getUrl();
            Intent inspIntent = new Intent();
            fragment.markNewsRead(fragment.newsList.get(position).getId());
            inspIntent.setClass(fragment.getActivity(), NewsListDetail.class);
            fragment.startActivity(inspIntent);
        }
    }
}
