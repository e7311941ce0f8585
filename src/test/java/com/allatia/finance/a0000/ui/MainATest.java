/*
 * Robolectric tests of the main tabbed activity: tab setup and the home tab hosted in it, per-tab
 * styling and analytics events, the double-back exit, the launch advert in the side drawer,
 * push-token storage, the update check and the network-loss notice. Each test starts MainA with a
 * fresh controller through start, and several wait on work done against the stub server started in
 * setup. Static fields on MainA, Tab_PriceListA and M1010_NewsA persist between tests in the JVM,
 * so tests set or reset what they rely on.
 */
package com.allatia.finance.a0000.ui;

import static com.allatia.finance.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.allatia.finance.MyApplication;
import com.allatia.finance.R;
import com.allatia.finance.TestSupport;
import com.allatia.finance.a1006.ui.Tab_PriceListA;
import com.allatia.finance.home.ui.Tab_Home2015A;
import com.allatia.finance.m1010.ui.M1010_NewsA;
import com.allatia.finance.mxxxx.util.PrefsHelper;
import com.umeng.message.UmengRegistrar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainATest {
    /**
     * Advert key used in the stored preference names, after prefixes such as "key", "url", "title"
     * and "key_old_adv", and in the saved image file name.
     */
    private static final String LAUNCH_AD = "ADVERT_LAUNCH_720_1280";
    private ActivityController<MainA> controller;
    private MainA main;
    private SharedPreferences adPrefs;

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
        // a fresh start of the app: no tab has been changed yet
        MainA.suppressDrawer = false;
    }

    /**
     * setup drives the activity through create, start, resume and visible; each call overwrites
     * controller, main and adPrefs, so after a second call the helpers work on the new activity.
     */
    private MainA start(Intent intent) {
        controller = Robolectric.buildActivity(MainA.class, intent).setup();
        main = controller.get();
        adPrefs = main.getSharedPreferences("com.fx678.finance.ad", Context.MODE_MULTI_PROCESS);
        return main;
    }

    /**
     * Returns once the advert preferences hold an entry for "key" plus the launch advert key,
     * which the advert tests need before opening the drawer.
     */
    private void waitForAdList() {
        waitFor(() -> adPrefs.contains("key" + LAUNCH_AD));
    }

    /**
     * Advances the looper's fake clock only; no real time passes, so background threads get no
     * extra time from it.
     */
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the drawer's animation frames: the host draws nothing, so the drawer's scroll is stepped here. */
    private void settleDrawer() {
        // 60 steps of 16 ms cover 960 ms of looper time, and computeScroll after each step moves
        // the drawer as a draw pass would.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            MainA.drawerLayout.computeScroll();
        }
    }

    /**
     * Requires a space after the message so that "event HOME" does not match a longer event name
     * that starts with the same text.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.startsWith(message + " ")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the colour of the view tagged status_bar_tint; the cast fails unless its background is
     * a ColorDrawable.
     */
    private int tintColor() {
        return ((ColorDrawable) main.getWindow().getDecorView().findViewWithTag("status_bar_tint").getBackground()).getColor();
    }

    /**
     * Gives the drawable resource id that a view's background was created from, so styles are
     * compared by resource, not by pixels.
     */
    private int backgroundRes(int id) {
        return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void startsWithFiveTabsAndTheHomeTabEmbedded() {
        start(null);
        assertTrue(main.getApplication() instanceof MyApplication);
        assertEquals(5, main.getTabHost().getTabWidget().getTabCount());
        View firstTab = main.getTabHost().getTabWidget().getChildTabViewAt(0);
        assertEquals("首页", ((TextView) firstTab.findViewById(R.id.tab_title)).getText().toString());
        assertEquals(0, main.getTabHost().getCurrentTab());
        // Each tab runs as an embedded activity held by the local activity manager under ids such
        // as "tab1", and the home one's parent is MainA itself.
        Tab_Home2015A home = (Tab_Home2015A) main.getLocalActivityManager().getActivity("tab1");
        assertSame(main, home.getParent());
        assertNotNull(home.findViewById(R.id.lv_news));
    }

    @Test
    public void alertNotifyOpensTheSecondTab() {
        // The "come4" extra set to "alert_notify" makes the activity open on tab index 1 instead
        // of home.
        start(new Intent(RuntimeEnvironment.getApplication(), MainA.class).putExtra("come4", "alert_notify"));
        assertEquals(1, main.getTabHost().getCurrentTab());
        assertTrue(main.getLocalActivityManager().getActivity("tab2") instanceof Tab_PriceListA);
    }

    @Test
    public void tabChangesSetStyleReportEventAndResetListTypes() {
        start(null);
        // Set to a non-default value first, so the assertion below proves that selecting the tab
        // resets it to "hq".
        Tab_PriceListA.listType = "other";
        main.getTabHost().setCurrentTab(1);
        assertEquals(main.getResources().getColor(R.color.tabbar_bg_other), tintColor());
        assertEquals(R.drawable.tab_info_2, backgroundRes(android.R.id.tabs));
        assertEquals(R.drawable.home_bg_title_bj_4, backgroundRes(R.id.main_layout_root));
        assertEquals("hq", Tab_PriceListA.listType);
        assertTrue(logged("event MARKET"));
        // Leaving the home tab sets the static suppressDrawer, and returning to tab 0 below clears
        // it.
        assertTrue(MainA.suppressDrawer);

        // Same pattern for the news tab: a non-default value shows that selecting tab 2 resets
        // newsType to "1".
        M1010_NewsA.newsType = "other";
        main.getTabHost().setCurrentTab(2);
        assertEquals(main.getResources().getColor(R.color.tabbar_bg_top1), tintColor());
        assertEquals(R.drawable.tab_info, backgroundRes(android.R.id.tabs));
        assertEquals("1", M1010_NewsA.newsType);
        assertTrue(logged("event NEWS"));

        main.getTabHost().setCurrentTab(0);
        assertTrue(logged("event HOME"));
        assertFalse(MainA.suppressDrawer);
    }

    @Test
    public void secondTabTakesItsStyleFromNightModeOnResume() {
        start(null);
        main.getTabHost().setCurrentTab(1);
        // Night mode is turned off after the tab is already showing; only the pause and resume
        // below re-read it and restyle the tint and root background.
        main.getSharedPreferences(PrefsHelper.PREFS, 0).edit().putBoolean(PrefsHelper.KEY_NIGHT, false).commit();
        controller.pause().resume();
        assertEquals(main.getResources().getColor(R.color.tabbar_bg_top1), tintColor());
        assertEquals(R.drawable.home_bg_title_bj_2, backgroundRes(R.id.main_layout_root));
    }

    @Test
    public void backTwiceWithinTwoSecondsClearsReadNewsAndExits() {
        start(null);
        SharedPreferences read = main.getSharedPreferences("prefs_read_news", Context.MODE_MULTI_PROCESS);
        read.edit().putString("read_news_id", ",1").commit();
        // The first press only warns with a toast; the clock then moves 3 s, past the two-second
        // window, so the next press warns again instead of exiting, and the third, right after it,
        // finishes the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_back_exit), ShadowToast.getTextOfLatestToast());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Exiting also removes the stored read-news ids.
        assertFalse(read.contains("read_news_id"));
    }

    @Test
    public void launchAdIsDownloadedOnceThenReadFromItsFileAndOpensItsLink() {
        start(null);
        // The drawer advert needs the stored advert list, so the test waits for it before calling
        // toggleMenu.
        waitForAdList();
        MainA.toggleMenu();
        // The image is fetched in the background after the first toggleMenu call; the wait ends
        // once the bitmap is set, and by then the file has been saved.
        waitFor(() -> main.adBitmap != null);
        File saved = new File(main.getFilesDir(), LAUNCH_AD + "v3.png");
        assertTrue(saved.exists());
        assertEquals("3", adPrefs.getString("key_old_adv" + LAUNCH_AD, ""));

        MainA.toggleMenu();
        settleDrawer();
        assertTrue(MainA.drawerLayout.isDrawerOpen(MainA.drawerContent));
        MainA.toggleMenu();
        settleDrawer();
        assertFalse(MainA.drawerLayout.isDrawerOpen(MainA.drawerContent));
        MainA.toggleMenu();
        settleDrawer();
        // With the drawer open, back closes the drawer and does not count toward exiting, so the
        // activity keeps running.
        main.onBackPressed();
        settleDrawer();
        assertFalse(MainA.drawerLayout.isDrawerOpen(MainA.drawerContent));
        assertFalse(main.isFinishing());

        // Tapping the advert opens the web page screen with the url and title stored with the
        // advert list.
        main.onClick(main.adImageView);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebView_baseA.class.getName(), web.getComponent().getClassName());
        assertEquals(adPrefs.getString("url" + LAUNCH_AD, null), web.getStringExtra("web_url"));
        assertEquals(adPrefs.getString("title" + LAUNCH_AD, null), web.getStringExtra("web_title"));

        // Zeroing the file's timestamp and finding it still zero after a fresh start shows that
        // the second start reads the saved file instead of writing it again.
        saved.setLastModified(0);
        start(null);
        waitFor(() -> main.adBitmap != null);
        assertEquals(0, saved.lastModified());
    }

    @Test
    public void withNoAdStoredForTheKeyNothingLoadsAndTheDrawerStaysClosed() {
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "9"); // the ad list can't be fetched
        try {
            start(null);
            idle(1);
            MainA.toggleMenu();
            settleDrawer();
        } finally {
            // Restored in finally so that later tests in the JVM reach the stub server again.
            System.setProperty("http.proxyPort", port);
        }
        // With no advert list there is no advert key, no bitmap and no saved file, and toggleMenu
        // leaves the drawer closed.
        assertFalse(adPrefs.contains("key" + LAUNCH_AD));
        assertFalse(MainA.drawerLayout.isDrawerOpen(MainA.drawerContent));
        assertNull(main.adBitmap);
        assertFalse(new File(main.getFilesDir(), LAUNCH_AD + "v3.png").exists());
    }

    @Test
    public void pushTokenIsStoredAndMarkedRegistered() {
        start(null);
        // During startup, the token reported by the push library is saved and the registered flag
        // is set.
        assertEquals(UmengRegistrar.getRegistrationId(main), PrefsHelper.getDeviceToken(main));
        assertTrue(main.getSharedPreferences(PrefsHelper.PREFS, 0).getBoolean("token_registered", false));
    }

    @Test
    public void newerVersionOnTheServerOffersTheDownload() {
        start(null);
        idle(1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("finance.apk"));
    }

    @Test
    public void sameVersionOnTheServerBringsNothing() throws Exception {
        // An installed version code of 2 before start makes the check find nothing newer, as
        // HomeTest's setup also does.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.allatia.finance").versionCode = 2;
        start(null);
        idle(1);
        // No condition marks the end of the check, so the test idles for two seconds of real time
        // to let the request finish before asserting that no dialog came up.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void networkLossIsToldToTheUser() {
        start(null);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network and sending the connectivity broadcast makes the activity's
        // receiver show the disconnection toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接已断开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchTabShowsTheNewsTab() {
        start(null);
        // switchTab is static yet acts on the running activity, selecting the news tab at index 2.
        MainA.switchTab();
        assertEquals(2, main.getTabHost().getCurrentTab());
        assertTrue(main.getLocalActivityManager().getActivity("tab3") instanceof M1010_NewsA);
    }
}
