package com.allatia.finance.news;

import static com.allatia.finance.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.allatia.finance.R;
import com.allatia.finance.TestSupport;
import com.allatia.finance.a0000.ui.MainA;
import com.allatia.finance.a1008.news.NewsFragment;
import com.allatia.finance.a1008.ui.InterfaceListActivity;
import com.allatia.finance.a1008.ui.NewsListDetail;
import com.allatia.finance.home.ui.RssNewsA;
import com.allatia.finance.m1010.fragment.ColumnNewsFragment;
import com.allatia.finance.m1010.fragment.HqNewsFragment;
import com.allatia.finance.m1010.fragment.NewsListFragment;
import com.allatia.finance.m1010.ui.M1010_NewsA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
    static final String FEED = "http://www.finance-app.example/api/materials/";

    @Before
    public void server() throws Exception {
        TestSupport.startServer();
    }

    ActivityController<InterfaceListActivity> open(String url) {
        return Robolectric.buildActivity(InterfaceListActivity.class, new Intent().putExtra("fronturl", url)).setup();
    }

    static ListView list(AppCompatActivity a) {
        return (ListView) a.findViewById(R.id.a2_news_list);
    }

    static int items(ListView l) {
        return l.getCount() - l.getFooterViewsCount();
    }

    static View row(ListView l, int i) {
        return l.getAdapter().getView(i, null, l);
    }

    static String title(ListView l, int i) {
        return ((TextView) row(l, i).findViewById(R.id.a2_text_item_center)).getText().toString();
    }

    static TextView footer(ListView l) {
        return (TextView) row(l, l.getCount() - 1).findViewById(R.id.a2_footer_view_text);
    }

    @Test
    public void listPagesThroughFooterAndRefreshesFromPageOne() {
        InterfaceListActivity a = open(FEED + "20150730230737NJ/page/").get();
        assertEquals("帮你解盘", ((TextView) a.findViewById(R.id.interface_title)).getText().toString());
        final ListView l = list(a);
        waitFor(() -> items(l) == 20);
        assertEquals("【20150730230737NJ】要闻第1条", title(l, 0));
        assertTrue(((TextView) row(l, 0).findViewById(R.id.a2_text_item_right)).getText().toString().matches("\\d\\d-\\d\\d"));
        assertEquals(View.VISIBLE, row(l, 0).findViewById(R.id.a2_img_item_left).getVisibility());
        assertEquals(View.GONE, row(l, 1).findViewById(R.id.a2_img_item_left).getVisibility());
        assertEquals("加载更多...", footer(l).getText().toString());
        footer(l).performClick();
        waitFor(() -> items(l) == 40);
        assertEquals("【20150730230737NJ】要闻第21条", title(l, 20));
        ((NewsFragment) a.getSupportFragmentManager().findFragmentById(R.id.interface_container)).onRefresh();
        waitFor(() -> items(l) == 20);
        assertEquals("【20150730230737NJ】要闻第1条", title(l, 0));
    }

    @Test
    public void failedPageShowsPoorNetworkAndTheFooterAsksForItAgain() {
        InterfaceListActivity a = open(FEED + "20150730230737NJ/page/").get();
        final ListView l = list(a);
        waitFor(() -> items(l) == 20);
        NewsFragment.baseUrl = "http://www.finance-app.example/api/none/";
        footer(l).performClick();
        waitFor(() -> footer(l).getVisibility() == View.VISIBLE);
        assertEquals("（●—●）您的网络环境比较差...", footer(l).getText().toString());
        NewsFragment.baseUrl = FEED + "20150730230737NJ/page/";
        footer(l).performClick();
        waitFor(() -> items(l) > 20);
        assertEquals("【20150730230737NJ】要闻第21条", title(l, 20));
    }

    @Test
    public void opensWithoutAFeedUrlUnderTheSecondTitle() {
        InterfaceListActivity a = Robolectric.buildActivity(InterfaceListActivity.class).setup().get();
        assertEquals("帮你解盘", ((TextView) a.findViewById(R.id.interface_title)).getText().toString());
    }

    @Test
    public void strategyFeedEndsOnShortPage() {
        InterfaceListActivity a = open("http://www.finance-news.example/api/materials/20160104223019RP/page/").get();
        assertEquals("策略报告", ((TextView) a.findViewById(R.id.interface_title)).getText().toString());
        final ListView l = list(a);
        waitFor(() -> items(l) == 20);
        footer(l).performClick();
        waitFor(() -> items(l) == 30);
        assertEquals("已全部加载完！", footer(l).getText().toString());
    }

    @Test
    public void emptyFirstPageShowsPoorNetworkAndBrokenPageIsDropped() {
        final ListView empty = list(open(FEED + "EMPTY0000/page/").get());
        waitFor(() -> footer(empty).getVisibility() == View.VISIBLE);
        assertEquals("（●—●）您的网络环境比较差...", footer(empty).getText().toString());
        ListView broken = list(open(FEED + "BROKEN0000/page/").get());
        waitFor(() -> ShadowLog.getLogsForTag("ZXK").stream().anyMatch(e -> e.msg.contains("BROKEN0000-12")));
        assertEquals(0, items(broken));
    }

    @Test
    public void itemTapOpensDetailAndStaysReadOnReturn() {
        ActivityController<InterfaceListActivity> c = open(FEED + "20150730230737NJ/page/");
        final ListView l = list(c.get());
        waitFor(() -> items(l) == 20);
        l.performItemClick(row(l, 0), 0, 0);
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(NewsListDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.finance-app.example/article/20150730230737NJ-1.html", NewsListDetail.url);
        c.pause().stop().restart().start().resume();
        assertEquals(20, items(l));
        assertEquals(Color.parseColor("#A9A9A9"), ((TextView) row(l, 0).findViewById(R.id.a2_text_item_center)).getCurrentTextColor());
        assertEquals(Color.parseColor("#202840"), ((TextView) row(l, 1).findViewById(R.id.a2_text_item_center)).getCurrentTextColor());

        NewsListDetail d = Robolectric.buildActivity(NewsListDetail.class, next).setup().get();
        WebView web = (WebView) d.findViewById(R.id.interface_webview);
        assertEquals(NewsListDetail.url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, web.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 70);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.a2_progressbar).getVisibility());
    }

    @Test
    public void rssNewsPicksExcodeThenCidThenOid() {
        String[][] cases = {{"EXC1", "CID1", "OID1"}, {null, "CID1", "OID1"}, {null, null, "OID1"}};
        Class<?>[] kinds = {HqNewsFragment.class, ColumnNewsFragment.class, NewsListFragment.class};
        for (int i = 0; i < 3; i++) {
            Intent in = new Intent().putExtra("excode", cases[i][0]).putExtra("cid", cases[i][1])
                    .putExtra("oid", cases[i][2]).putExtra("name", "栏目" + i);
            RssNewsA a = Robolectric.buildActivity(RssNewsA.class, in).setup().get();
            assertEquals("栏目" + i, ((TextView) a.findViewById(R.id.title_textview)).getText().toString());
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(kinds[i], f.getClass());
            final ListView l = list(a);
            waitFor(() -> items(l) == 20);
            assertEquals("【" + cases[i][i] + "】要闻第1条", title(l, 0));
        }
    }

    @Test
    public void newsTabListsNewsOfNewsType() {
        M1010_NewsA.newsType = "1";
        final ListView l = list(Robolectric.buildActivity(M1010_NewsA.class).setup().get());
        waitFor(() -> items(l) == 20);
        assertEquals("【1】要闻第1条", title(l, 0));
    }

    /** MainA's news tab (资讯) once its first page has shown. */
    static ListView newsTab(ActivityController<MainA> main) {
        main.get().getTabHost().setCurrentTab(2);
        final ListView l = list((AppCompatActivity) main.get().getLocalActivityManager().getActivity("tab3"));
        waitFor(() -> items(l) == 20);
        return l;
    }

    @Test
    public void newsTabKeepsItsRowsWhenTheUserComesBack() throws Exception {
        ActivityController<MainA> main = Robolectric.buildActivity(MainA.class).setup();
        ListView l = newsTab(main);
        main.get().getTabHost().setCurrentTab(0);
        main.get().getTabHost().setCurrentTab(2);
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(20, items(l));
        assertEquals("【1】要闻第1条", title(l, 0));
    }

    @Test
    public void readingAnItemGreysOnlyThatItem() {
        ActivityController<MainA> main = Robolectric.buildActivity(MainA.class).setup();
        ListView l = newsTab(main);
        l.performItemClick(row(l, 11), 11, 11);
        main.pause().resume();
        assertEquals(Color.parseColor("#A9A9A9"), ((TextView) row(l, 11).findViewById(R.id.a2_text_item_center)).getCurrentTextColor());
        assertEquals(Color.parseColor("#202840"), ((TextView) row(l, 0).findViewById(R.id.a2_text_item_center)).getCurrentTextColor());
    }
}
