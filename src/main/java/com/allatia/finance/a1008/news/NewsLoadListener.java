/*
 * Handles a successful page reply. It parses the "Items" array of the JSON object into NewsItems
 * in the fragment's shared pendingNews list, then hands them to appendNews or shows a footer
 * message, and finally reapplies the read marks. Any parse failure ends in the network-error
 * footer.
 */
package com.allatia.finance.a1008.news;

import android.util.Log;

import com.android.volley.Response;
import com.allatia.finance.a1008.model.NewsItem;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsLoadListener implements Response.Listener<String> {

    final NewsFragment fragment;


    NewsLoadListener(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onResponse(String response) {
        Log.e("ZXK", "getNewsData():" + response);
        // pendingNews is reused between pages, so it is emptied first; otherwise appendNews would
        // add the previous page again.
        if (fragment.pendingNews != null && fragment.pendingNews.size() != 0) {
            fragment.pendingNews.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply without "Items" throws JSONException and lands in the catch.
            JSONArray jsonArray = jsonObject.getJSONArray("Items");
            for (int i = 0; i < jsonArray.length(); i++) {
                NewsItem newsItem = new NewsItem();
                JSONObject obj = (JSONObject) jsonArray.get(i);
                // getString throws when a key is missing, so the whole page is dropped in the
                // catch below, which says so in the footer.
                newsItem.setId(obj.getString("Id"));
                newsItem.setTitle(obj.getString("Title"));
                newsItem.setImage(obj.getString("Image"));
                newsItem.setDate(obj.getString("Date"));
                newsItem.setUrl(obj.getString("Url"));
                fragment.pendingNews.add(newsItem);
            }
            // Three outcomes: items go to appendNews; no items while loadMoreFlag is "0" is shown
            // as a network problem; no items after a short page means the list has ended.
            if (fragment.pendingNews != null && fragment.pendingNews.size() != 0) {
                fragment.appendNews(fragment.pendingNews);
            } else if (fragment.pendingNews.isEmpty() && fragment.loadMoreFlag.equals("0")) {
                Log.e("ZXK", "result3:" + fragment.pendingNews);
                fragment.showFooterMessage("（●—●）您的网络环境比较差...");
            } else {
                fragment.showFooterMessage("已全部加载完!");
            }
            if (fragment.adapter != null) {
                /*标记已阅读的资讯  刷新阅读状态*/
                Log.d("zxk", "adapter!=null");
                fragment.refreshReadState();
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.showFooterMessage("（●—●）您的网络环境比较差...");
        }
    }
}
