/*
 * Tests for the two market tab screens, Tab_PriceListA and Tab_PriceListB, on their own and as
 * embedded in MainA's tabs. marketTab() runs the same scenario for both: page count, analytics
 * events read back from the "Analytics" log tag, opening and closing the drawer, jumping to a page
 * from the drawer, and the selected page surviving re-creation. The screens read static fields
 * (list type, mainFlag, current tab), which setUp resets before each test because they are not
 * tied to any one activity. settle() advances animations, and showTab() reaches an embedded screen
 * through MainA's LocalActivityManager.
 */
package com.allatia.finance.market;

import static com.allatia.finance.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.allatia.finance.R;
import com.allatia.finance.TestSupport;
import com.allatia.finance.a0000.ui.MainA;
import com.allatia.finance.a1006.ui.QuoteDetailA;
import com.allatia.finance.a1006.ui.Tab_PriceListA;
import com.allatia.finance.a1006.ui.Tab_PriceListB;
import com.allatia.finance.home.ui.Tab_Home2015A;
import com.allatia.finance.pricelist.fragment.PricelistSlidingF;
import com.allatia.finance.pricelist.fragment.PricelistSlidingFB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MarketTabsTest {
    @Before
    public void setUp() throws Exception {
        // Starts the local server that the market screens load their data from, then resets the
        // static fields: list type "hq", mainFlag false and both current tabs 1.
        TestSupport.startServer();
        Tab_PriceListA.listType = Tab_PriceListB.listType = "hq";
        PricelistSlidingF.mainFlag = PricelistSlidingFB.mainFlag = false;
        Tab_Home2015A.currentTab = Tab_Home2015A.currentTabB = 1;
    }

    /**
     * Counts analytics log lines beginning with "event " + key + " "; the trailing space keeps a
     * shorter key from also counting longer keys that begin with it.
     */
    static int events(String key) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            n += item.msg.startsWith("event " + key + " ") ? 1 : 0;
        }
        return n;
    }

    /** Runs the main looper for a second of frames, so that animations (drawer, pager scroll) finish. */
    static void settle(Activity a) {
        // Drawing makes each view run computeScroll, which is where ViewPager and DrawerLayout
        // move their scrolls; idling the looper alone would not move them. A 1×1 bitmap is enough
        // as a target.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 50 frames of 20 ms each, one second in total.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Both market tabs: 28 exchange tabs, each page reported once, the drawer, the close broadcast and resume. */
    void marketTab(Class<? extends Tab_PriceListA> type, int pagerId, int stripId, int drawerId) {
        // The controller is kept so that the screen can be paused at the end of the scenario.
        ActivityController<? extends Tab_PriceListA> c = Robolectric.buildActivity(type).setup();
        Tab_PriceListA a = c.get();
        ViewPager pager = (ViewPager) a.findViewById(pagerId);
        assertEquals(28, pager.getAdapter().getCount());
        // The tab strip's first child holds one tab view per page, so both counts must be 28.
        assertEquals(28, ((ViewGroup) ((ViewGroup) a.findViewById(stripId)).getChildAt(0)).getChildCount());
        TextView title = (TextView) a.findViewById(R.id.market_title);
        TextView button = (TextView) a.findViewById(R.id.market_drawer_button);
        waitFor(() -> "浙商所".equals(title.getText().toString()));
        // A small fake drag of nine pixels in three steps of -3; after it settles, MARKET_ZZBCE
        // must have been logged exactly once.
        pager.beginFakeDrag();
        for (int i = 0; i < 3; i++) {
            pager.fakeDragBy(-3);
        }
        pager.endFakeDrag();
        settle(a);
        assertEquals(1, events("MARKET_ZZBCE"));

        DrawerLayout drawer = (DrawerLayout) a.findViewById(drawerId);
        Toolbar toolbar = (Toolbar) a.findViewById(R.id.market_toolbar);
        // The toolbar's navigation icon is an ImageButton child, so clicking every ImageButton
        // opens the drawer as the user would.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(a);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(a.getString(R.string.market_drawer_hide), button.getText().toString());
        // Choosing this drawer entry closes the drawer, moves the pager to item 20 and logs
        // MARKET_WGJS once, while ZZBCE stays at one.
        a.findViewById(R.id.tianfeng_fb_sliding).performClick();
        settle(a);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(a.getString(R.string.market_drawer_show), button.getText().toString());
        assertEquals(20, pager.getCurrentItem());
        assertEquals("黄金", title.getText().toString());
        assertEquals(1, events("MARKET_WGJS"));
        assertEquals(1, events("MARKET_ZZBCE"));

        // The screen's own drawer button must also toggle: the first tap opens the drawer and the
        // second closes it.
        button.performClick();
        settle(a);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        button.performClick();
        settle(a);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // After a pause, a new screen of the same type starts on item 20; once mainFlag is true it
        // starts on item 0 instead.
        c.pause();
        ViewPager next = (ViewPager) Robolectric.buildActivity(type).setup().get().findViewById(pagerId);
        assertEquals(20, next.getCurrentItem());
        PricelistSlidingF.mainFlag = PricelistSlidingFB.mainFlag = true;
        next = (ViewPager) Robolectric.buildActivity(type).setup().get().findViewById(pagerId);
        assertEquals(0, next.getCurrentItem());
    }

    @Test
    public void tabA() {
        marketTab(Tab_PriceListA.class, R.id.viewpager, R.id.slidingtabs, R.id.drawer);
    }

    @Test
    public void tabB() {
        marketTab(Tab_PriceListB.class, R.id.viewpager_news, R.id.tab_news, R.id.drawerlayout_viewpager);
    }

    @Test
    public void ybModeHasTenTabsAndNoDrawer() {
        // In "flag_yb" mode the pager has 10 pages, there is no drawer view, and the drawer button
        // moves the pager to item 1.
        Tab_PriceListA.listType = "flag_yb";
        Tab_PriceListA a = Robolectric.buildActivity(Tab_PriceListA.class).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        assertEquals(10, pager.getAdapter().getCount());
        assertNull(a.findViewById(R.id.drawer));
        waitFor(() -> events("WEN_NJSCAE") == 1);
        a.findViewById(R.id.market_drawer_button).performClick();
        waitFor(() -> true);
        assertEquals(1, pager.getCurrentItem());
    }

    /** Taps MainA's tab at index as the user does; the market screen it embeds. */
    static Tab_PriceListA showTab(MainA main, int index) {
        // The looper is idled so that the tab's activity is created; its id is "tab" followed by
        // index + 1, so index 1 gives "tab2". The cast assumes that tab holds a market screen.
        main.getTabHost().setCurrentTab(index);
        shadowOf(Looper.getMainLooper()).idle();
        return (Tab_PriceListA) main.getLocalActivityManager().getActivity("tab" + (index + 1));
    }

    static boolean drawerOpen(Activity a, int drawerId) {
        return ((DrawerLayout) a.findViewById(drawerId)).isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void firstTapOnTheDrawerButtonOpensTheDrawerAfterEachReturn() {
        MainA main = Robolectric.buildActivity(MainA.class).setup().get();
        // Two visits, leaving through tab 0 in between, so the first tap after a return must still
        // open the drawer rather than close it.
        for (int visit = 0; visit < 2; visit++) {
            Tab_PriceListA a = showTab(main, 1);
            a.findViewById(R.id.market_drawer_button).performClick();
            settle(a);
            assertTrue(drawerOpen(a, R.id.drawer));
            a.findViewById(R.id.market_drawer_button).performClick();
            settle(a);
            assertFalse(drawerOpen(a, R.id.drawer));
            main.getTabHost().setCurrentTab(0);
        }
    }

    @Test
    public void theDrawerButtonTogglesOnlyTheShownTabsDrawer() {
        MainA main = Robolectric.buildActivity(MainA.class).setup().get();
        Tab_PriceListA second = showTab(main, 1);
        // The fifth tab uses the drawerlayout_viewpager layout; opening its drawer must leave the
        // second tab's drawer closed.
        Tab_PriceListA fifth = showTab(main, 4);
        fifth.findViewById(R.id.market_drawer_button).performClick();
        settle(fifth);
        assertTrue(drawerOpen(fifth, R.id.drawerlayout_viewpager));
        showTab(main, 1);
        settle(second);
        assertFalse(drawerOpen(second, R.id.drawer));
    }

    @Test
    public void customPageListsWhatWasAddedOnReturn() {
        ActivityController<MainA> main = Robolectric.buildActivity(MainA.class).setup();
        Tab_PriceListA a = showTab(main.get(), 1);
        // Page "0" is the custom list and starts empty.
        ListView custom = QuotesTest.page(a, "0");
        assertEquals(0, custom.getCount());
        ListView exchange = QuotesTest.page(a, "ZZBCE");
        exchange.performItemClick(exchange.getAdapter().getView(0, null, exchange), 0, 0);
        // The detail Intent is taken from the application's record of started activities.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(QuoteDetailA.class, detail).setup().get().findViewById(R.id.market_add).performClick();
        // Pausing and resuming MainA makes the custom page reload, after which it lists the added
        // ZZBCE_AG.
        main.pause().resume();
        waitFor(() -> custom.getCount() == 1);
        assertEquals("ZZBCE_AG", ((Map) custom.getItemAtPosition(0)).get("code"));
    }
}
