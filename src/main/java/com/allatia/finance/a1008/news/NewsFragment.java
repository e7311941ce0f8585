/*
 * Shows a paged news list fetched from baseUrl. loadNews asks Volley for a page, NewsLoadListener
 * parses the reply into pendingNews and appendNews adds it to newsList, while NewsErrorListener
 * reports failures in the footer. Page 1 is fetched on the first onResume; the footer asks for the
 * next page through LoadMoreListener, and pull to refresh clears the list and starts again at page
 * 1. Read state is kept in SharedPreferences as comma-joined ids, written by markNewsRead on an
 * item tap and applied by refreshReadState. The helper classes reach page, newsList, pendingNews
 * and loadMoreFlag directly, so these fields are shared with them.
 */
package com.allatia.finance.a1008.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.allatia.finance.R;
import com.allatia.finance.a1008.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

/*资讯列表*/
public class NewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so it is shared by every instance and must be set before the first loadNews, as
     * InterfaceListActivity does; the page number and "-20.html" are appended to it.
     */
    public static String baseUrl; //请求基础path
    /**
     * needReload is 0 until the first onResume has fetched page 1. Later resumes skip fetching, so
     * the list is kept when returning to it; the footer and pull to refresh load the pages after.
     */
    int page, needReload = 0;  // page使用 needReload标记是否需要重载list
    View rootView;
    LayoutInflater inflater;

    List<NewsItem> newsList, pendingNews;  //页面加载数据和网络返回获取数据

    private SwipeRefreshLayout swipeRefresh;
    private ListView listView;

    NewsAdapter adapter;
    private SharedPreferences readPrefs;

    private View footerView;
    private TextView footerText;
    /**
     * Holds "0" while more pages may come and "1" once a page shorter than 20 arrived;
     * NewsLoadListener uses it to tell an empty reply before the end from one after it.
     */
    String loadMoreFlag;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        page = 1;
        needReload = 0;
        loadMoreFlag = "0";

        rootView = layoutInflater.inflate(R.layout.a2_interface_list_layout, viewGroup, false);
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        readPrefs = getActivity().getSharedPreferences("prefs_read_news", Context.MODE_PRIVATE);
        swipeRefresh = (SwipeRefreshLayout) rootView
                .findViewById(R.id.a2_swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getColor(
                R.color.home_news_refresh));

        pendingNews = new ArrayList<NewsItem>();  //页面加载数据和网络返回获取数据
        newsList = new ArrayList<NewsItem>();
        initViews(rootView);
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Fetches page 1 on the first resume only; a return keeps the list as it was.
        if (needReload == 0) {
            startNewsTask();// 刷新转
        }
        if (adapter != null) {
	/*标记已阅读的资讯  刷新阅读状态*/
            Log.d("zxk", "adapter!=null2");
            refreshReadState();
        }
        needReload = 1;
    }
    /**
     * Each call builds a new Volley queue and request, e.g. page 3 of a baseUrl ending in "/page/"
     * asks for ".../page/3-20.html"; the reply goes to NewsLoadListener or NewsErrorListener.
     */
    void loadNews(int pg) {
        Log.e("ZXK", "getNewsData()");
         Volley.newRequestQueue(getActivity()).add(
                new StringRequest(baseUrl + pg + "-20.html", new NewsLoadListener(this), new NewsErrorListener(this)));
    }
    /*配置刷新listview */
    private void initViews(View view) {
        adapter = new NewsAdapter(this);
        listView = (ListView) view.findViewById(R.id.a2_news_list);

        footerView = inflater.inflate(R.layout.pages_list_footer, null, false);
        footerText = (TextView) footerView.findViewById(R.id.a2_footer_view_text);
        progressBar = (ProgressBar) footerView.findViewById(R.id.progress_bar_list_footer);
        footerText.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NewsItemClickListener(this));
    }
    /**
     * Adds the parsed page from pendingNews, which is the same list NewsLoadListener passes as
     * results. It then sets the footer: 7 items shows the end message and sets loadMoreFlag to
     * "1", while exactly 20 offers to load more.
     */
    void appendNews(List<NewsItem> results) {
        newsList.addAll(pendingNews);
        if (pendingNews.size() < 20) {
            loadMoreFlag = "1";
            showFooterMessage("已全部加载完！");
        } else if (pendingNews.size() == 20) {
            showFooterMessage("加载更多...");
        }
            //刷新数据
        adapter.notifyDataSetChanged();
        footerText.setOnClickListener(new LoadMoreListener(this));
    }
    /*加载更多-提示底部信息*/
    final void showFooterMessage(String msg) {
        try {
            // Also stops the pull to refresh spinner whenever a load reports back through this
            // method.
            swipeRefresh.setRefreshing(false);
            footerText.setText(msg);
            footerText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
    /*加载更多-提示底部信息*/
    final void showFooterLoading() {
        footerText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }
    private void startNewsTask() {
        Log.e("ZXK", "doNewsTask()");
        showFooterLoading();
        loadNews(page);
    }
    /**
     * Empties the list at once so only the footer spinner shows, then asks for page 1 again; the
     * top spinner is stopped right away and the footer carries the progress instead.
     */
    @Override
    public void onRefresh() {
        loadMoreFlag = "0";
        if (newsList != null) {
            newsList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                showFooterLoading();
            }
        }
        page = 1;
        loadNews(page);
        swipeRefresh.setRefreshing(false);
    }

     /*标记已阅读的资讯*/
    public void markNewsRead(String inputId) {
        if (adapter != null && newsList != null) {
            // Each new id is appended as "," plus the id to a value that starts as "", so the
            // stored value always begins with a comma, e.g. ",12,34", which isRead relies on.
            String newsidInsp = readPrefs.getString("read_news_id", "");
            // An id already stored is not appended again.
            if (!isRead(newsidInsp, inputId)) {
                String editId = newsidInsp + "," + inputId;
                readPrefs.edit().putString("read_news_id", editId).commit();
            }
        }
    }

    /*刷新已阅读的资讯*/
    public synchronized void refreshReadState() {
        if (adapter != null && newsList != null && newsList.size() > 0) {
            String newsidInsp = readPrefs.getString("read_news_id", "");
            Log.d("zxk", "newsidInsp---------->" + newsidInsp);
            for (int i = 0; i < newsList.size(); i++) {
                if (isRead(newsidInsp, newsList.get(i).getId())) {
                    newsList.get(i).setRead(1);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /** Whether the whole id stands in the comma-joined read ids, not only as the start of another. */
    private static boolean isRead(String readIds, String id) {
        // The added trailing comma lets the last id match too: with readIds ",12,345", id "34"
        // looks for ",34," in ",12,345," and fails, while "345" finds ",345,".
        return (readIds + ",").contains("," + id + ",");
    }
}
