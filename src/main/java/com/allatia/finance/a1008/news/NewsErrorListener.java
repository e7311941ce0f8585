package com.allatia.finance.a1008.news;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NewsErrorListener implements Response.ErrorListener {


    final NewsFragment fragment;

    NewsErrorListener(NewsFragment newsFragment) {
        fragment=newsFragment;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("ZXK", volleyError.getMessage(), volleyError);
        // The page was not loaded: a tap on the footer asks for it again.
        fragment.page--;
        fragment.showFooterMessage("（●—●）您的网络环境比较差...");
    }
}
