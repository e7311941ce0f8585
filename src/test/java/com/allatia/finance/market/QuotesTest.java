/*
 * Tests for quote data on the market screens against the local test server: exchange and custom
 * list pages, the quote detail's tick list, the time-share and K-line charts, the tick tab, and
 * adding a quote to the custom list. page() finds a list fragment by its "ex" argument, and
 * quote() builds a PriceEvent that is fed straight to the detail screen. Before quotes are
 * injected, detail tests pause the screen through stopUpdates(), so only the injected quotes
 * change the counts they check. SGE_AU is both the launch Intent for the detail screen and the
 * expected result of tapping the first SGE row.
 */
package com.allatia.finance.market;

import static com.allatia.finance.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allatia.finance.R;
import com.allatia.finance.TestSupport;
import com.allatia.finance.a1006.data.PriceEvent;
import com.allatia.finance.a1006.ui.QuoteDetailA;
import com.allatia.finance.a1006.ui.Tab_PriceListA;
import com.allatia.finance.home.ui.Tab_Home2015A;
import com.allatia.finance.mxxxx.util.PrefsHelper;
import com.allatia.finance.pricelist.fragment.ChartView;
import com.allatia.finance.pricelist.fragment.PricelistSlidingF;
import com.allatia.finance.pricelist.fragment.QuoteDetailFragment;
import com.allatia.finance.pricelist.fragment.QuoteListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    /**
     * These seven extras are exactly the ones compared in exchangeAndCustomPages, so this Intent
     * matches what the list sends for its first SGE row.
     */
    static final Intent SGE_AU = new Intent().putExtra("flag", "hq").putExtra("code", "SGE_AU").putExtra("ex", "SGE")
            .putExtra("name", "黄金T+D").putExtra("decimal", "2").putExtra("lastclose", "270.10").putExtra("selected", "SGE");

    @Before
    public void setUp() throws Exception {
        // Resets the static fields the list screen reads; a test that wants the custom page sets
        // currentTab to 0 before building a screen.
        TestSupport.startServer();
        Tab_PriceListA.listType = "hq";
        PricelistSlidingF.mainFlag = false;
        Tab_Home2015A.currentTab = 10;
    }

    /**
     * Only code, price and time are set; price and time are strings, as the detail screen receives
     * them.
     */
    static PriceEvent quote(String code, String price, String time) {
        PriceEvent e = new PriceEvent();
        e.setCode(code);
        e.setPrice(price);
        e.setTime(time);
        return e;
    }

    /** The loaded list of the market tab's page whose "ex" argument is ex. */
    static ListView page(Tab_PriceListA a, String ex) {
        // Looks in the child fragments of the screen's first fragment; every child is assumed to
        // have arguments and to be a QuoteListFragment. The method waits until the adapter is set
        // and throws AssertionError when no page has that "ex" argument.
        Fragment list = a.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : list.getChildFragmentManager().getFragments()) {
            if (ex.equals(f.getArguments().getString("ex"))) {
                waitFor(() -> ((QuoteListFragment) f).getListAdapter() != null);
                return ((QuoteListFragment) f).getListView();
            }
        }
        throw new AssertionError("no page " + ex);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void exchangeAndCustomPages() {
        Tab_PriceListA a = Robolectric.buildActivity(Tab_PriceListA.class).setup().get();
        ListView sge = page(a, "SGE");
        assertEquals(2, sge.getCount());
        View row = sge.getAdapter().getView(0, null, sge);
        assertEquals("黄金T+D", text(row, R.id.quote_name));
        float price = Float.parseFloat(text(row, R.id.quote_price));
        // The change is price minus the last close of 270.10, with a sign and two decimals in US
        // format; for example 271.40 gives 271.4f − 270.1f ≈ 1.2999878, shown as "+1.30".
        assertEquals(String.format(Locale.US, "%+.2f", price - 270.10f), text(row, R.id.quote_change));
        sge.performItemClick(row, 0, 0);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(QuoteDetailA.class.getName(), opened.getComponent().getClassName());
        // The key doubles as the assertion message, so a failure names the extra that differs.
        for (String key : new String[]{"flag", "code", "ex", "name", "decimal", "lastclose", "selected"}) {
            assertEquals(key, SGE_AU.getStringExtra(key), opened.getStringExtra(key));
        }
        Tab_Home2015A.currentTab = 0;
        a = Robolectric.buildActivity(Tab_PriceListA.class).setup().get();
        assertEquals(0, page(a, "0").getCount());
    }

    @Test
    public void detailTicksAndAddToCustom() throws Exception {
        ActivityController<QuoteDetailA> c = Robolectric.buildActivity(QuoteDetailA.class, SGE_AU).setup();
        QuoteDetailA a = c.get();
        ListView ticks = (ListView) a.findViewById(R.id.quotedetail_list);
        // The newest tick is at the top as HH:MM:SS and a price with two decimals; the last row
        // has an empty time and price.
        waitFor(() -> ticks.getCount() >= 2);
        View top = ticks.getAdapter().getView(0, null, ticks);
        assertTrue(text(top, R.id.item_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text(top, R.id.item_price).matches("\\d+\\.\\d\\d"));
        View last = ticks.getAdapter().getView(ticks.getCount() - 1, null, ticks);
        assertEquals("", text(last, R.id.item_time) + text(last, R.id.item_price));

        // Pausing stops the updater; the 300 ms sleep lets a quote already in flight land, and the
        // count must then stay the same for 2.5 s.
        c.pause();
        Thread.sleep(300);
        waitFor(() -> true);
        int n = ticks.getCount();
        Thread.sleep(2500);
        waitFor(() -> true);
        assertEquals(n, ticks.getCount());
        QuoteDetailFragment detail = (QuoteDetailFragment) a.getSupportFragmentManager().findFragmentById(R.id.market_detail);
        // Two SGE_AU quotes with the same time and one SGE_AG quote add one row only: the first
        // price, shown as "271.40". Its up/down is set to 271.4 − 270.10 = 1.3.
        PriceEvent e = quote("SGE_AU", "271.4", "2000000000");
        detail.onQuoteReceived(e);
        detail.onQuoteReceived(quote("SGE_AU", "271.5", "2000000000"));
        detail.onQuoteReceived(quote("SGE_AG", "4000", "2000000001"));
        assertEquals(n + 1, ticks.getCount());
        assertEquals("271.40", text(ticks.getAdapter().getView(0, null, ticks), R.id.item_price));
        assertEquals(1.3f, Float.parseFloat(e.getUpDown()), 0.001f);

        // The first tap adds the quote and the second reports that it is already there, so the
        // custom page then lists SGE_AU exactly once.
        a.findViewById(R.id.market_add).performClick();
        waitFor(() -> "已添加到我的自选中。".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.market_add).performClick();
        waitFor(() -> "我的自选中已有此项。".equals(ShadowToast.getTextOfLatestToast()));
        Tab_Home2015A.currentTab = 0;
        ListView custom = page(Robolectric.buildActivity(Tab_PriceListA.class).setup().get(), "0");
        assertEquals(1, custom.getCount());
        assertEquals("SGE_AU", ((Map) custom.getItemAtPosition(0)).get("code"));
    }

    /** QuoteDetailA for SGE_AU with the chart tab chosen. */
    static ActivityController<QuoteDetailA> detail(int tab) {
        // Launches the detail for SGE_AU and clicks the given chart tab id before returning.
        ActivityController<QuoteDetailA> c = Robolectric.buildActivity(QuoteDetailA.class, SGE_AU).setup();
        c.get().findViewById(tab).performClick();
        waitFor(() -> true);
        return c;
    }

    /** Pauses the screen, which stops its updater, and lets a quote already on its way land. */
    static void stopUpdates(ActivityController<QuoteDetailA> c) throws InterruptedException {
        c.pause();
        Thread.sleep(300);
        waitFor(() -> true);
    }

    @Test
    public void timeShareChart() throws Exception {
        ActivityController<QuoteDetailA> c = detail(R.id.market_tab_time);
        QuoteDetailA a = c.get();
        ChartView chart = (ChartView) a.findViewById(R.id.market_chart_view);
        View progress = a.findViewById(R.id.market_loading);
        // Waits until the line has more than 60 points and the loading view is gone.
        waitFor(() -> chart.line != null && chart.line.size() > 60 && progress.getVisibility() == View.GONE);
        stopUpdates(c);
        int n = chart.line.size();
        // A quote for another code leaves the line unchanged; an SGE_AU quote adds point n with
        // its price, 280.5.
        a.onPriceEvent(quote("SGE_AG", "4000", "2000000000"));
        waitFor(() -> true);
        assertEquals(n, chart.line.size());
        a.onPriceEvent(quote("SGE_AU", "280.5", "2000000001"));
        waitFor(() -> chart.line.size() == n + 1);
        assertEquals(280.5f, chart.line.get(n), 0f);
    }

    @Test
    public void kLineChart() throws Exception {
        ActivityController<QuoteDetailA> c = detail(R.id.market_tab_k);
        QuoteDetailA a = c.get();
        ChartView chart = (ChartView) a.findViewById(R.id.market_chart_view);
        View progress = a.findViewById(R.id.market_loading);
        // The chart is ready once there are 60 candles and the loading view is gone.
        waitFor(() -> chart.candles != null && chart.candles.size() == 60 && progress.getVisibility() == View.GONE);
        stopUpdates(c);
        a.onPriceEvent(quote("SGE_AG", "1", "2000000002"));
        a.onPriceEvent(quote("SGE_AU", "999", "2000000003"));
        // The SGE_AU price 999 updates the last candle's values at indices 3 and 1, while index 2
        // stays above 1, showing that the SGE_AG price of 1 never reached the candle.
        waitFor(() -> chart.candles.get(59)[3] == 999f);
        assertEquals(999f, chart.candles.get(59)[1], 0f);
        assertTrue(chart.candles.get(59)[2] > 1f);
    }

    @Test
    public void tickList() throws Exception {
        ActivityController<QuoteDetailA> c = detail(R.id.market_tab_tick);
        QuoteDetailA a = c.get();
        stopUpdates(c);
        ListView ticks = (ListView) a.findViewById(R.id.market_tick_list);
        int n = ticks.getCount();
        // Two ticks add two rows, with the newest (271.45) at the top.
        a.onPriceEvent(quote("SGE_AU", "271.35", "2000000004"));
        a.onPriceEvent(quote("SGE_AU", "271.45", "2000000005"));
        waitFor(() -> ticks.getCount() == n + 2);
        TextView price = (TextView) ticks.getAdapter().getView(0, null, ticks).findViewById(R.id.item_price);
        assertEquals("271.45", price.getText().toString());
        // Night mode is on by default, so the price uses the night color; after KEY_NIGHT is
        // committed as false, a newly built row uses the day color without restarting the screen.
        assertEquals(a.getResources().getColor(R.color.tick_price_night), price.getCurrentTextColor());
        a.getSharedPreferences(PrefsHelper.PREFS, Context.MODE_PRIVATE).edit().putBoolean(PrefsHelper.KEY_NIGHT, false).commit();
        price = (TextView) ticks.getAdapter().getView(0, null, ticks).findViewById(R.id.item_price);
        assertEquals(a.getResources().getColor(R.color.tick_price_day), price.getCurrentTextColor());
    }
}
