/*
 * Robolectric tests of the home tab inside MainA: the top slide banner and its timer, the
 * stored-ad pager, the news and notice rows, refresh with and without network, the shortcut grid,
 * the hidden debug toast and the pending message dialog. startHome launches MainA, takes its
 * embedded home activity and waits on the stub server's data until the list has all nine rows and
 * the notice is loaded. Most tests then read rows by position from the list adapter and check the
 * next started activity.
 */
package com.allatia.finance.home.ui;

import static com.allatia.finance.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.allatia.finance.R;
import com.allatia.finance.TestSupport;
import com.allatia.finance.a0000.ui.MainA;
import com.allatia.finance.a0000.ui.WebView_baseA;
import com.allatia.finance.a1003.ui.A1003ListA;
import com.allatia.finance.a1003.ui.GoldShopListA;
import com.allatia.finance.a1005.a.BannerJsonRequest;
import com.allatia.finance.a1006.ui.MessageBoxA;
import com.allatia.finance.a1008.ui.AboutActivity;
import com.allatia.finance.a1008.ui.HelpActivity;
import com.allatia.finance.a1008.ui.InterfaceListActivity;
import com.allatia.finance.m1005.ui.FreshNewsFA;
import com.allatia.finance.m2001.ui.M2001KGameA;
import com.allatia.finance.mxxxx.ui.MXXXXSettingA;
import com.android.volley.toolbox.Volley;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainA main;
    private Tab_Home2015A home;

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
        // the installed version is the server's latest, so no update dialog comes up
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.allatia.finance").versionCode = 2;
    }

    /**
     * In the stub data, rows 2 and 3 hold the shortcuts, row 4 is the first news item, row 6 the
     * third and row 7 the notice, as the tests below use them.
     */
    private void startHome() {
        main = Robolectric.buildActivity(MainA.class).setup().get();
        home = (Tab_Home2015A) main.getLocalActivityManager().getActivity("tab1");
        waitFor(() -> home.listView.getAdapter().getCount() == 9 && home.noticeData != null);
    }

    /**
     * The slide pager and its adapter are checked for null before its count, since the wait may
     * poll before either exists.
     */
    private void waitForSlides() {
        waitFor(() -> home.slidePager != null && home.slidePager.getAdapter() != null
                && home.slidePager.getAdapter().getCount() == 3);
    }

    private View row(int position) {
        // A null convertView makes the adapter inflate a new row each time, so no recycled view
        // state carries over between calls.
        return home.listView.getAdapter().getView(position, null, home.listView);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Intent started() {
        // Pops the next recorded start and returns null when nothing was started, which is how a
        // tap that opens nothing is checked.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.startsWith(message + " ")) {
                return true;
            }
        }
        return false;
    }

    private void idle(long millis) {
        // Moves the fake clock forward, firing any timers due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bannerShowsTheSlidesAdvancesAtTheTopAndOpensTheirLinks() {
        startHome();
        waitForSlides();
        assertEquals(View.VISIBLE, home.findViewById(R.id.radbtnThree).getVisibility());
        assertEquals(home.topSlides.get(0).getTitle(), home.slideTitleView.getText().toString());
        // The title under the pager follows the page shown.
        home.slidePager.setCurrentItem(2);
        assertEquals(home.topSlides.get(2).getTitle(), home.slideTitleView.getText().toString());
        // After moving to slide 2 the pager stays there for 7900 ms of looper time and has wrapped
        // to slide 0 by 8100 ms, so the timer fires in that span and turns from the last slide
        // back to the first.
        idle(7900);
        assertEquals(2, home.slidePager.getCurrentItem());
        idle(200);
        assertEquals(0, home.slidePager.getCurrentItem());

        // Slide 0 opens the in-app WebViewDetail with its href as "url", slide 1 hands its href to
        // the system as a view intent, and slide 2 starts nothing.
        home.slideViews.get(0).performClick();
        Intent self = started();
        assertEquals(WebViewDetail.class.getName(), self.getComponent().getClassName());
        assertEquals(home.topSlides.get(0).getHref(), self.getStringExtra("url"));
        home.slideViews.get(1).performClick();
        Intent blank = started();
        assertEquals(Intent.ACTION_VIEW, blank.getAction());
        assertEquals(home.topSlides.get(1).getHref(), blank.getDataString());
        home.slideViews.get(2).performClick();
        assertNull(started());
    }

    @Test
    public void bannerTapWhileTheSlidesReloadOpensTheSlide() {
        startHome();
        waitForSlides();
        String href = home.topSlides.get(0).getHref();
        // The tap comes straight after a reload starts, before the new feed lands, and the slide
        // still opens the href read before the reload.
        home.loadTopSlides();
        home.slideViews.get(0).performClick();
        assertEquals(href, started().getStringExtra("url"));
    }

    @Test
    public void failedSlideFeedLeavesTheBannerAsItWas() {
        startHome();
        waitForSlides();
        // A request for a file the stub server lacks goes to the home's own listeners; the test
        // waits until the error is logged under ZXK with a throwable, then checks that the three
        // slides are kept.
        Volley.newRequestQueue(home).add(new BannerJsonRequest("http://www.finance-app.example/resources/none.json",
                new TopImgResponseListener(home), new TopImgErrorListener(home)));
        waitFor(() -> !ShadowLog.getLogsForTag("ZXK").isEmpty()
                && ShadowLog.getLogsForTag("ZXK").get(ShadowLog.getLogsForTag("ZXK").size() - 1).throwable != null);
        assertEquals(3, home.slidePager.getAdapter().getCount());
    }

    @Test
    public void adPagerShowsTheStoredAdAndOpensIt() {
        // The ad's key, title and url are stored before start, so they are present when the home
        // first reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.fx678.finance.ad", Context.MODE_MULTI_PROCESS).edit()
                .putString("keyADVERT_HOME_G9", "ADVERT_HOME_G9").putString("titleADVERT_HOME_G9", "黄金交易大赛")
                .putString("urlADVERT_HOME_G9", "http://www.finance-app.example/article/ADVERT_HOME_G9.html").commit();
        startHome();
        waitFor(() -> home.findViewById(R.id.bar_daihouzi_text) != null);
        View ad = home.findViewById(R.id.bar_daihouzi_text);
        // The shown text, the headerTitle field and the opened page all carry the stored title,
        // and the click passes the stored url as well.
        assertEquals(2, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AdBannerFragment).count());
        assertEquals("黄金交易大赛", ((TextView) ad).getText().toString());
        assertEquals("黄金交易大赛", ReflectionHelpers.getField(home, "headerTitle"));
        ad.performClick();
        Intent page = started();
        assertEquals(Tab_Home_WebView.class.getName(), page.getComponent().getClassName());
        assertEquals("黄金交易大赛", page.getStringExtra("title"));
        assertEquals("http://www.finance-app.example/article/ADVERT_HOME_G9.html", page.getStringExtra("url"));
    }

    @Test
    public void newsAndNoticeRowsAndTheirTaps() {
        startHome();
        // Row 4 shows an image and a subtitle made of the loader's source, two spaces and the
        // item's time, while row 6 shows the item's own subtitle and hides the image.
        View first = row(4);
        assertEquals(home.newsLoader.newsItems.get(0).title, text(first, R.id.slideTitle));
        assertEquals(home.newsLoader.source + "  " + home.newsLoader.newsItems.get(0).time, text(first, R.id.articlesubtitle));
        assertEquals(View.VISIBLE, first.findViewById(R.id.articleimage).getVisibility());
        View own = row(6);
        assertEquals(home.newsLoader.newsItems.get(2).subtitle, text(own, R.id.articlesubtitle));
        assertEquals(View.GONE, own.findViewById(R.id.articleimage).getVisibility());
        View notice = row(7);
        assertEquals(home.noticeData.content, text(notice, R.id.a0710_banner2_annouce_text_tv));

        // Tapping the first item opens its linkUrl and logs an event named by its advertKey, while
        // the third opens the web page screen with its article url.
        home.listView.performItemClick(first, 4, 4);
        Intent ad = started();
        assertEquals(home.newsLoader.newsItems.get(0).linkUrl, ad.getStringExtra("web_url"));
        assertTrue(logged("event " + home.newsLoader.newsItems.get(0).advertKey));
        home.listView.performItemClick(own, 6, 6);
        Intent article = started();
        assertEquals(WebView_baseA.class.getName(), article.getComponent().getClassName());
        assertEquals("http://www.finance-app.example/article/n3.html", article.getStringExtra("web_url"));
        // The notice opens its url through the clickable area inside the row, not through the row
        // itself, and logs NOTICE.
        notice.findViewById(R.id.a0710_banner2_annouce_rl).performClick();
        assertEquals(home.noticeData.url, started().getStringExtra("web_url"));
        assertTrue(logged("event NOTICE"));
    }

    @Test
    public void refreshReloadsAndStopsTheSpinnerWithoutNetwork() {
        startHome();
        // newsLoader is cleared so that a new one proves the refresh reloaded, and cleared again
        // before the offline click so that null afterwards proves no reload began.
        home.newsLoader = null;
        home.onRefresh();
        waitFor(() -> home.newsLoader != null);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        home.newsLoader = null;
        home.findViewById(R.id.home_refresh).performClick();
        // Half a second of looper time lets the offline path finish and stop the spinner.
        idle(500);
        assertNull(home.newsLoader);
        assertTrue(!((android.support.v4.widget.SwipeRefreshLayout) home.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    @Test
    public void shortcutsOpenTheirScreensAndReportTheirLaunches() {
        startHome();
        View a = row(2), b = row(3);
        // Each entry is the row view, the button id, the activity it must start, and the analytics
        // event it logs, or null where no event is checked.
        Object[][] shortcuts = {
                {a, R.id.home_fresh_news, FreshNewsFA.class, "LIVE"}, {a, R.id.home_live_video, WebViewDetail.class, null},
                {a, R.id.home_teaching_video, InterfaceListActivity.class, null}, {a, R.id.home_early, MessageBoxA.class, "EARLY"},
                {a, R.id.home_gold, GoldShopListA.class, "GOLD_PRICE"}, {b, R.id.home_kgame, M2001KGameA.class, null},
                {b, R.id.home_tools, A1003ListA.class, "TOOL"}, {b, R.id.home_help, HelpActivity.class, null},
                {b, R.id.home_setting, MXXXXSettingA.class, null}, {b, R.id.home_about, AboutActivity.class, null}};
        for (Object[] s : shortcuts) {
            ((View) s[0]).findViewById((Integer) s[1]).performClick();
            assertEquals(((Class<?>) s[2]).getName(), started().getComponent().getClassName());
            if (s[3] != null) {
                assertTrue((String) s[3], logged("event " + s[3]));
            }
        }
        // The news tab button switches MainA's tab instead of starting an activity.
        a.findViewById(R.id.home_news_tab).performClick();
        assertEquals(2, main.getTabHost().getCurrentTab());
    }

    @Test
    public void tenthTapOnTheFreshNewsTagShowsTheDebugInfoOnce() {
        startHome();
        View tag = home.findViewById(R.id.bar_freshnews);
        // Nine taps show nothing; Robolectric clears its toast record between tests, so null means
        // no toast has been shown yet.
        for (int i = 0; i < 9; i++) {
            tag.performClick();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        // The tenth tap shows the debug toast; after reset, an eleventh tap shows nothing, so it
        // fires only once.
        tag.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("包名：com.allatia.finance"));
        ShadowToast.reset();
        tag.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pendingMessageShowsInADialogOnce() {
        startHome();
        // The static cachedTitle is picked up by a timed check: within 3 s of looper time it
        // appears as a dialog's message, and 3 s more bring no second dialog, so it is shown only
        // once.
        Tab_Home2015A.cachedTitle = "系统消息";
        idle(3000);
        assertEquals("系统消息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.reset();
        idle(3000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
