/*
 * Robolectric tests that launch single screens and check what the user sees: titles, closing with
 * Up, title size by length, the web page's action and tap handling, login, settings switches and
 * the detail web view. Screens are started through start(), which points the given Intent at the
 * screen class and runs the full launch sequence. The tests share the "UserLoginInfo" preferences
 * with the screens: the login screen writes the "user" entry, and the trading page reads it to
 * choose between opening login and showing a toast. One test also depends on MainA's static
 * tabHost, so MainA is built before the page that jumps back to it.
 */
package com.allatia.finance.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.allatia.finance.R;
import com.allatia.finance.a0000.ui.MainA;
import com.allatia.finance.a1003.ui.A1003ListA;
import com.allatia.finance.a1003.ui.GoldShopListA;
import com.allatia.finance.a1006.ui.MessageBoxA;
import com.allatia.finance.m1005.ui.FreshNewsFA;
import com.allatia.finance.m1006.view.M1006FA;
import com.allatia.finance.m2001.ui.M2001KGameA;
import com.allatia.finance.mxxxx.ui.MXXXXLoginA;
import com.allatia.finance.mxxxx.ui.MXXXXSettingA;
import com.allatia.finance.mxxxx.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Application context used to read and write the same SharedPreferences that the screens use.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * setClass replaces any component on the Intent, so callers pass only extras; setup() runs
     * create, start and resume before the activity is returned.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Casts the view to TextView, so an id that is missing from the layout fails with an exception
     * rather than an assertion.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Every web page test uses the same URL and changes only the title, which decides the title
     * size and which action the page shows.
     */
    private Tab_Home_WebView page(String title) {
        return start(Tab_Home_WebView.class, new Intent().putExtra("title", title).putExtra("url", "http://www.finance-app.example/article/p.html"));
    }

    private static void tapLowerArea(Tab_Home_WebView page) {
        // Window focus is reported before the touches; the down and up are at the same point (100,
        // 400) and 10 ms apart, so the gesture is a tap and not a drag.
        page.onWindowFocusChanged(true);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0);
        MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 400, 0);
        page.dispatchTouchEvent(down);
        page.dispatchTouchEvent(up);
    }

    @Test
    public void plainScreensShowTheirTitleAndUpClosesThem() {
        // Pairs of screen class and expected title; each screen must start from an empty Intent.
        Object[][] screens = {{FreshNewsFA.class, "实时解盘"}, {MessageBoxA.class, "每日早盘"}, {GoldShopListA.class, "贵金属交易"},
                {A1003ListA.class, "小工具"}, {M2001KGameA.class, "K线游戏"}, {M1006FA.class, "日历"}};
        for (Object[] s : screens) {
            // The array holds untyped Class objects, so the cast to Class<Activity> is unchecked.
            @SuppressWarnings("unchecked")
            Activity screen = start((Class<Activity>) s[0], new Intent());
            assertEquals(s[1], text(screen, R.id.title_textview));
            // A menu item with android.R.id.home stands for the Up button, and each screen must
            // finish when it is selected.
            screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void pageTitleSizeFollowsItsLength() {
        // Expected sizes by length: 4 characters give 18, 10 give 14 and 21 give 13; the 0.1
        // tolerance absorbs float rounding.
        assertEquals(18f, ((TextView) page("实盘跟单").findViewById(R.id.title_textview)).getTextSize(), 0.1f);
        assertEquals(14f, ((TextView) page("一二三四五六七八九十").findViewById(R.id.title_textview)).getTextSize(), 0.1f);
        assertEquals(13f, ((TextView) page("一二三四五六七八九十一二三四五六七八九十一").findViewById(R.id.title_textview)).getTextSize(), 0.1f);
    }

    @Test
    public void personalCentreActionReturnsToTheFifthTab() {
        // Builds MainA first so that its static tabHost exists when the page returns to it.
        Robolectric.buildActivity(MainA.class).setup();
        Tab_Home_WebView page = page("个人中心");
        View action = page.findViewById(R.id.webview_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
        assertEquals(MainA.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The tab switch only happens after the looper has run for 300 ms; then the fifth tab
        // (index 4) is current and the page has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(4, MainA.tabHost.getCurrentTab());
        assertTrue(page.isFinishing());
    }

    @Test
    public void tradingPageTapOpensLoginWithoutUserAndTheNoticeWithOne() {
        Tab_Home_WebView page = page("实盘跟单");
        tapLowerArea(page);
        assertEquals(MXXXXLoginA.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // commit() writes synchronously, so the new page sees the stored user at once.
        app.getSharedPreferences("UserLoginInfo", Context.MODE_PRIVATE).edit().putString("user", "13800000000").commit();
        page = page("实盘跟单");
        tapLowerArea(page);
        // With a user stored, no activity is started and the tap only shows the toast.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        assertEquals("您已注册，我们客服人员会在24h小时内与您联系", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginStoresThePhoneAndRefusesAnEmptyOne() {
        MXXXXLoginA login = start(MXXXXLoginA.class, new Intent());
        // The handler is called with a null view; with the phone field empty it shows a toast and
        // the screen stays open.
        login.onClick(null);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000000");
        login.onClick(null);
        // A non-empty phone number is saved as "user" in UserLoginInfo before the screen finishes.
        assertEquals("13800000000", app.getSharedPreferences("UserLoginInfo", Context.MODE_PRIVATE).getString("user", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void settingSwitchesChangePushAndNightMode() {
        MXXXXSettingA setting = start(MXXXXSettingA.class, new Intent());
        // Both settings read as on before any switch is touched.
        assertTrue(PrefsHelper.isPushEnabled(app) && PrefsHelper.isNightMode(app));
        ((CompoundButton) setting.findViewById(R.id.setting_push)).setChecked(false);
        ((CompoundButton) setting.findViewById(R.id.setting_night)).setChecked(false);
        // setChecked calls the switch listeners synchronously, so the preferences change without
        // running the looper.
        assertFalse(PrefsHelper.isPushEnabled(app));
        assertFalse(PrefsHelper.isNightMode(app));
    }

    @Test
    public void webViewDetailShowsThePageFromSeventyPercentAndKeepsLinksInside() {
        WebViewDetail detail = start(WebViewDetail.class, new Intent().putExtra("title", "视频直播").putExtra("url", "http://www.finance-app.example/article/v.html"));
        assertEquals("视频直播", text(detail, R.id.title_textview));
        assertEquals("http://www.finance-app.example/article/v.html", shadowOf(detail.webView).getLastLoadedUrl());
        // At progress 60 the web view stays invisible; at 70 it becomes visible and the progress
        // bar is gone.
        shadowOf(detail.webView).getWebChromeClient().onProgressChanged(detail.webView, 60);
        assertEquals(View.INVISIBLE, detail.webView.getVisibility());
        shadowOf(detail.webView).getWebChromeClient().onProgressChanged(detail.webView, 70);
        assertEquals(View.VISIBLE, detail.webView.getVisibility());
        assertEquals(View.GONE, detail.progressBar.getVisibility());
        // shouldOverrideUrlLoading returns true and loads the link in the same web view.
        assertTrue(shadowOf(detail.webView).getWebViewClient().shouldOverrideUrlLoading(detail.webView, "http://www.finance-app.example/article/w.html"));
        assertEquals("http://www.finance-app.example/article/w.html", shadowOf(detail.webView).getLastLoadedUrl());
    }
}
