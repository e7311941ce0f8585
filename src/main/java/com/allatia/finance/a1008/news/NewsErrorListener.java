package com.allatia.finance.a1008.news;

import android.util.Log;

import com.a.a.t;
import com.a.a.z;

class NewsErrorListener implements t {


    final NewsFragment fragment;

    NewsErrorListener(NewsFragment newsfragment) {
        fragment=newsfragment;
    }
    @Override
    public void a(z volleyError) {
        Log.e("ZXK", volleyError.getMessage(), volleyError);
    }
}
