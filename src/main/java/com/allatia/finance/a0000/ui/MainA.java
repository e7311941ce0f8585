/*
 * Hosts the app's five main tabs and a full-width left drawer showing a launch ad image, and
 * handles tab styling, ad caching, double-back exit and a delayed update check. onCreate builds
 * the tabs, sets up the drawer, picks the ad key from the screen size, and posts handler messages
 * for the push token and the update check. The ad fields are shared with AdLoadTask, MainHandler
 * and DrawerStateListener: loadAdImage fills them from preferences, then downloads a new version,
 * shows the cached file or falls back to Glide. The static tabHost, drawerLayout and drawerContent
 * let other classes switch tabs and toggle the drawer, so those static methods work only after
 * onCreate has run.
 */
package com.allatia.finance.a0000.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.allatia.finance.R;
import com.allatia.finance.a0000.BroadcastReceiver.MyNetworkReceiver;
import com.allatia.finance.a0000.util.AdImageStore;
import com.allatia.finance.a0000.util.AdManager;
import com.allatia.finance.a0000.util.AppExitHelper;
import com.allatia.finance.a0000.util.AppInitializer;
import com.allatia.finance.a1001.util.StatsTracker;
import com.allatia.finance.home.ui.Tab_Home2015A;
import com.allatia.finance.a1006.ui.Tab_PriceListA;
import com.allatia.finance.a1006.ui.Tab_PriceListB;
import com.allatia.finance.m1006.view.M1006FA;
import com.allatia.finance.m1010.ui.M1010_NewsA;
import com.allatia.finance.mxxxx.util.PrefsHelper;

public class MainA extends BaseTabActivity {

    /**
     * Static and assigned in initTabs; the static tab-select methods dereference it, so MainA must
     * have been created first.
     */
    public static TabHost tabHost;
    public static DrawerLayout drawerLayout;
    public static RelativeLayout drawerContent;
    /**
     * Set by TabChangeListener on every tab change and cleared only for tab1; while true,
     * DrawerStateListener closes the drawer as soon as it moves.
     */
    public static boolean suppressDrawer;
    private String newsTitle;
    private String newsUrl;
    private String[] tabTitles;
    private TypedArray tabIcons;
    private String[] tabTags;
    /**
     * Order must match R.array.tab_tags, tab_titles and tab_icons, since initTabs pairs them by
     * index.
     */
    private Class[] tabActivities = new Class[]{
            Tab_Home2015A.class,
            Tab_PriceListA.class,
            M1010_NewsA.class,
            M1006FA.class,
            Tab_PriceListB.class
    };
    /**
     * Last tab tag seen by the style methods; applyDefaultStyle uses it to restore the default
     * look only when leaving tab2 or tab5.
     */
    private String currentTabTag = "tab2";
    ImageView adImageView;
    Bitmap adBitmap;
    SharedPreferences prefs;
    String adKey;
    String adImageUrl;
    String currentAdVersion;
    /**
     * Version last loaded, read from key_old_adv+adKey; when it differs from currentAdVersion the
     * new image is downloaded.
     */
    private String savedAdVersion;
    Bitmap downloadedBitmap;
    String adFileName;
    private String launchSource;
    private MyNetworkReceiver networkReceiver;
    private AdManager adManager;
    /**
     * Messages 0, 801 and 273 are posted from this class; MainHandler's switch decides what each
     * one does.
     */
    Handler handler = new MainHandler(this);

    private void initTabs() {
        // The loop below reads indexes 0 to 4, so each of these arrays needs at least five
        // entries.
        tabTitles = getResources().getStringArray(R.array.tab_titles);
        tabTags = getResources().getStringArray(R.array.tab_tags);
        tabIcons = getResources().obtainTypedArray(R.array.tab_icons);
        tabHost = super.getTabHost();

        Tab_PriceListA.listType = "hq";
        Tab_PriceListB.listType = "hq";
        M1010_NewsA.newsType = "1";

        // Fixed count of five matches tabActivities; tab i takes tag i, title i and icon i.
        for (int i = 0; i < 5; i++) {
            Intent intent = new Intent(); // 每一个标签选项卡都需要一个Intent对象
            intent.setClass(this,tabActivities[i]);

            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTags[i]) // 新建一个单独的标签选项卡
                    .setIndicator(this.createTabIndicator(i)) // 设置标签图片和文本
                    .setContent(intent); // 设置标签选项卡的内容
            tabHost.addTab(tabSpec);
        }
        // Recycled after every indicator has read its drawable; createTabIndicator must not run
        // after this point.
        tabIcons.recycle();

        // A launch extra equal to "alert_notify" opens the second tab instead of the first.
        if (launchSource != null && launchSource.equals("alert_notify")) {
            selectSecondTab();
        } else {
            selectFirstTab();
        }

        // Attached only after the initial selection, so that selection causes no TabChangeListener
        // call.
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
    }

    private View createTabIndicator(int position) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent; TabHost attaches it as the tab's indicator view.
        View view = inflater.inflate(R.layout.a0000_tab_main, null);
        ImageView tabIcon = (ImageView) view.findViewById(R.id.tab_icon);
        tabIcon.setImageDrawable(tabIcons.getDrawable(position));

        TextView tabTitle = (TextView) view.findViewById(R.id.tab_title);
        tabTitle.setText(tabTitles[position]);

        return view;
    }

    public static void selectFirstTab() {
        tabHost.setCurrentTab(0);
    }

    /**
     * Highlighted look used for tab2 and tab5: alternate root background, status bar color and tab
     * bar background.
     */
    void applyHighlightStyle(String tag) {
        findViewById(R.id.main_layout_root).setBackgroundResource(R.drawable.home_bg_title_bj_4);
        setStatusBarTint(R.color.tabbar_bg_other);
        findViewById(android.R.id.tabs).setBackgroundResource(R.drawable.tab_info_2);
        currentTabTag = tag;
    }

    public static void selectSecondTab() {
        tabHost.setCurrentTab(1);
    }

    void applyDefaultStyle(String tag) {
        // Resets the look only when leaving a highlighted tab; going from tab3 to tab4, for
        // example, changes nothing but currentTabTag.
        if ("tab2".equals(currentTabTag) || "tab5".equals(currentTabTag)) {
            findViewById(R.id.main_layout_root).setBackgroundResource(R.drawable.home_bg_title_bj_2);
            setStatusBarTint(R.color.tabbar_bg_top1);
            findViewById(android.R.id.tabs).setBackgroundResource(R.drawable.tab_info);
        }
        currentTabTag = tag;
    }

    private void initDrawer() {
        adManager = new AdManager();
        adImageView = (ImageView) findViewById(R.id.ad_image);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        drawerContent = (RelativeLayout) findViewById(R.id.left_drawer);
        drawerContent.setGravity(Gravity.START);
        ViewGroup.LayoutParams params = drawerContent.getLayoutParams();
        // The drawer gets the full screen width, so when open it covers the whole screen.
        params.width = w;
        drawerContent.setLayoutParams(params);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The listener both enforces suppressDrawer and starts the first ad load on a drawer state
        // change.
        drawerLayout.setDrawerListener(new DrawerStateListener(this));
    }

    private void downloadAd(String adUrl) {
        AdLoadTask adLoadTask = new AdLoadTask(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // From Honeycomb on, plain execute runs tasks one after another, so the thread pool
            // executor lets the ad download run alongside other tasks.
            adLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, adUrl, null, null);
        } else {
            adLoadTask.execute(adUrl, null, null);
        }
    }

    /**
     * Every value below is read from preferences under a prefix followed by adKey, e.g.
     * "img"+adKey for the image URL.
     */
    final void loadAdImage() {

        //广告版本
        savedAdVersion = prefs.getString("key_old_adv" + adKey, "");
        currentAdVersion = prefs.getString("v" + adKey, "");
        adImageUrl = prefs.getString("img" + adKey, "");
        newsUrl = prefs.getString("url" + adKey, "");
        newsTitle = prefs.getString("title" + adKey, "");

        long freeMemory = AdImageStore.getFreeSpace();

        // With storage available and free space above 2000, a changed version starts AdLoadTask
        // and an unchanged one posts 801 to show the cached file; otherwise Glide loads the URL
        // straight into the view and no file is cached.
        if (AdImageStore.isStorageAvailable(this) && freeMemory > 2000) {
            if (!savedAdVersion.equals(currentAdVersion)) {
                downloadAd(adImageUrl);
            } else {
                handler.sendEmptyMessage(801);
            }
        } else {
            Glide.with(this).load(adImageUrl).placeholder(R.drawable.nopic).into(adImageView);
        }
    }

    /** Opens the left drawer when it is closed and closes it when it is open. */
    public static void toggleMenu() {
        if (drawerLayout.isDrawerOpen(drawerContent)) {
            drawerLayout.closeDrawer(drawerContent);
        } else {
            drawerLayout.openDrawer(drawerContent);
        }
    }

    /** Shows the news tab. */
    public static void switchTab() {
        tabHost.setCurrentTab(2);
    }

    public static void selectFourthTab() {
        tabHost.setCurrentTab(3);
    }

    public static void selectFifthTab() {
        tabHost.setCurrentTab(4);
    }

    /**
     * Builds a key from the real screen size, e.g. 1080x1920 gives "ADVERT_LAUNCH_1080_1920", and
     * keeps it only when prefs hold that same string under "key"+it; otherwise it falls back to
     * the 720x1280 key. It also assigns prefs, which loadAdImage and onResume read, so it must run
     * before them.
     */
    public String getLaunchAdKey() {
        prefs = getSharedPreferences("com.fx678.finance.ad", Context.MODE_MULTI_PROCESS);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        String result = "ADVERT_LAUNCH_" + dm.widthPixels + "_" + dm.heightPixels;
        if (!result.equals(prefs.getString("key" + result, ""))) {
            result = "ADVERT_LAUNCH_720_1280";
        }
        return result;
    }

    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the last recorded press exits; a first press only
        // records the time and shows a hint. While the drawer is open a press just closes it and
        // records no time.
        if (lastBackPressTime != 0 && SystemClock.uptimeMillis() - lastBackPressTime < 2000) {
            // Clearing prefs_read_news on exit drops every stored read-news entry.
            SharedPreferences prefs = getSharedPreferences("prefs_read_news", MODE_MULTI_PROCESS);
            prefs.edit().clear().commit();
            AppExitHelper.exit(this);
            Tab_Home2015A.currentTab = 1;
            finish();
            super.onBackPressed();
        } else if (drawerLayout.isDrawerOpen(MainA.drawerContent)) {
            drawerLayout.closeDrawer(MainA.drawerContent);
        } else {
            lastBackPressTime = SystemClock.uptimeMillis();
            Toast.makeText(this, getString(R.string.double_back_exit), Toast.LENGTH_SHORT).show();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Only the ad image reacts: the drawer closes and the stored link and title open in
            // WebView_baseA.
            case R.id.ad_image:
                // 左侧菜单消失
                drawerLayout.closeDrawer(MainA.drawerContent);
                Intent toWeb = new Intent(this, WebView_baseA.class);
                toWeb.putExtra("web_url", newsUrl);
                toWeb.putExtra("web_title", newsTitle);
                startActivity(toWeb);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before any content is added, hence before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        super.onCreate(savedInstanceState);
        // BaseTabActivity.setContentView applies the default status bar tint here.
        setContentView(R.layout.a0000_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppInitializer.init(this);
        launchSource = getIntent().getStringExtra("come4");

        // initTabs needs launchSource, read just above, to choose the starting tab.
        initTabs();

        if (PrefsHelper.isPushEnabled(this)) {
            handler.sendEmptyMessage(0);
        }
        initDrawer();
        // getLaunchAdKey also assigns prefs, which onResume reads later.
        adKey = getLaunchAdKey();
        // The update check is posted one second after creation.
        handler.sendEmptyMessageDelayed(273, 1000);

        networkReceiver = new MyNetworkReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the new intent, but launchSource is read only in onCreate.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending 801 is dropped so the ad image is not loaded while paused.
        handler.removeMessages(801);
    }

    @Override
    public void onResume() {
        super.onResume();

        new StatsTracker().track(this);

        // Each resume shows the cached ad when an ad is configured for adKey.
        if (adKey.equals(prefs.getString("key" + adKey, ""))) {
            handler.sendEmptyMessage(801);
        }

        // On the second tab the look comes from PrefsHelper.useHighlightStyle rather than from
        // currentTabTag.
        if (tabHost.getCurrentTab() == 1) {
            if (PrefsHelper.useHighlightStyle(this)) {
                findViewById(R.id.main_layout_root).setBackgroundResource(R.drawable.home_bg_title_bj_4);
                setStatusBarTint(R.color.tabbar_bg_other);
                findViewById(android.R.id.tabs).setBackgroundResource(R.drawable.tab_info_2);
            } else {
                findViewById(R.id.main_layout_root).setBackgroundResource(R.drawable.home_bg_title_bj_2);
                setStatusBarTint(R.color.tabbar_bg_top1);

                findViewById(android.R.id.tabs).setBackgroundResource(R.drawable.tab_info);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
